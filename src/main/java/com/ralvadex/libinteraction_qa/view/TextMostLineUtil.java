/*
 * Formats question and answer text into TextViews, truncating it to about three lines and adding
 * image, colour, size and bold spans. Width budgets are estimated, not measured per line. The
 * view's inner width times the line count, minus a reserve of textSize * space pixels and an
 * optional drawable width, is passed as a single width to TextUtils.ellipsize. The view must
 * therefore already be laid out, since getWidth supplies the line width. Text containing newlines
 * is split into at most four pieces, and moreLine estimates each piece's width as character count
 * times text size to decide how many lines each piece may use. openFunOne, addTopcikTitle,
 * onReplayEnd and onReplay are the entry points that set text on a view.
 */
package com.ralvadex.libinteraction_qa.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.adapter.InteractionAskAdapter;
import com.ralvadex.libinteraction_qa.adapter.InteractionRepleyAdapter;
import com.ralvadex.libinteraction_qa.utils.CenteredImageSpan;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TextMostLineUtil {
	/**
	 * 判断是否显示省略号
	 */
	public static boolean isOverFlowed(TextView textView, String text, int maxLine, @Nullable Drawable drawable) {
		// Reports overflow when ellipsizing with a reserve of eight text sizes shortens the
		// string.
		return getEllipsize(text, textView, maxLine, drawable).length() < text.length();
	}

	/**
	 * 获取省略之后的字符串
	 */
	@NonNull
	private static CharSequence
	getEllipsize(String text, TextView textView, int maxLine, @Nullable Drawable drawable) {
		// All maxLine lines are flattened into one total width, so wrapping at word breaks is not
		// accounted for.
		return TextUtils.ellipsize(text,
				textView.getPaint(),
				getAvailableTextWidth(textView, maxLine, drawable),
				TextUtils.TruncateAt.END);
	}

	/**
	 * 获取省略之后的字符串
	 */
	@NonNull
	private static CharSequence
	getEllipsize(String text, TextView textView, int maxLine, @Nullable Drawable drawable, int space) {
		return TextUtils.ellipsize(text,
				textView.getPaint(),
				getAvailableTextWidth(textView, maxLine, drawable, space),
				TextUtils.TruncateAt.END);
	}

	/**
	 * 获取可用的文本宽度
	 */
	private static float getAvailableTextWidth(TextView textView, int maxLine, @Nullable Drawable drawable, int space) {
		// Example: width 1000, padding 20 and 20, maxLine 3, textSize 40, space 3, no drawable
		// gives 960 * 3 - 120 = 2760 px.
		int paddingLeft = textView.getPaddingLeft();
		int paddingRight = textView.getPaddingRight();
		float textSize = textView.getTextSize();//这里获取的是px
		return (textView.getWidth() - paddingLeft - paddingRight) * maxLine - textSize * space
				- (drawable == null ? 0 : drawable.getIntrinsicWidth());
	}

	/**
	 * 获取可用的文本宽度
	 */
	private static float getAvailableTextWidth(TextView textView, int maxLine, @Nullable Drawable drawable) {
		// Same as the overload above with the reserve fixed at eight text sizes.
		int paddingLeft = textView.getPaddingLeft();
		int paddingRight = textView.getPaddingRight();
		float textSize = textView.getTextSize();//这里获取的是px
		return (textView.getWidth() - paddingLeft - paddingRight) * maxLine - textSize * 8
				- (drawable == null ? 0 : drawable.getIntrinsicWidth());
	}

	/**
	 * 对字符换按照"\n"来分割为数组
	 */
	private static String[] splitString(String text) {
		// The limit of 4 caps the array at four pieces. The fourth keeps the rest of the text,
		// including any further newlines: "a\nb\nc\nd\ne" gives a, b, c and "d\ne". Null or empty
		// input gives null.
		if (text != null && text.length() > 0) {
			return text.split("\\n", 4);
		}
		return null;
	}

	/**
	 * 对不同数组长度进行不同的处理
	 */
	private static String moreLine(TextView textView, String[] pieces, String text, int maxLine, Drawable drawable, int space) {
		// The text parameter is not read. maxLine only sets thirdLine, because every ellipsize
		// call below passes its own line count.
		String contents = "";
		int paddingLeft = textView.getPaddingLeft();
		int paddingRight = textView.getPaddingRight();
		float textSize = textView.getTextSize();//这里获取的是px

		int lineLength = (textView.getWidth() - paddingLeft - paddingRight);

		// Thresholds in pixels: thirdLine is maxLine lines, decide is two lines, decideEnd is one
		// line.
		float thirdLine = lineLength * maxLine;
		float decide = lineLength * 2;
		float decideEnd = lineLength * 1;
		if (pieces.length == 2) {
			float intitalPartialLength = pieces[0].length() * textSize;
			if (intitalPartialLength >= thirdLine) {
				contents += getEllipsize(pieces[0], textView, 3, drawable, space);
			} else {
				if (intitalPartialLength > decide) {
					contents += getEllipsize(pieces[0], textView, 3, drawable, space);
				} else {
					if (intitalPartialLength >= decideEnd || intitalPartialLength == decide) {
						CharSequence head = pieces[0];
						CharSequence tail = getEllipsize(pieces[1], textView, 1, drawable, space);
						contents = head + "\n" + tail;
					} else {
						CharSequence head = pieces[0];
						CharSequence tail = getEllipsize(pieces[1], textView, 2, drawable, space);
						contents = head + "\n" + tail;
					}
				}
			}

		} else if (pieces.length >= 3) {

			// With three or more pieces the cutoff is two lines inclusive (>=), unlike the
			// two-piece branch.
			float intitalPartialLength = pieces[0].length() * textSize;
			if (intitalPartialLength >= thirdLine) {
				contents += getEllipsize(pieces[0], textView, 3, drawable, space);
			} else {
				if (intitalPartialLength >= decide
						) {
					contents += getEllipsize(pieces[0], textView, 3, drawable, space);
				} else {
					if (intitalPartialLength >= decideEnd || intitalPartialLength == decide) {
						CharSequence head = pieces[0];
						String tail = "" + getEllipsize(pieces[1], textView, 1, drawable, space);
						// Later pieces are dropped here, so an ellipsis is appended whenever
						// ellipsize did not already end the tail with one.
						if (!addLien(tail)) {
							tail = tail + "…";
						}
						contents = head + "\n" + tail;
					} else {
						// A first piece under one line lets a second piece wider than one line
						// take two lines. Otherwise both are kept whole and the third piece gets
						// one line.
						if (intitalPartialLength < decideEnd) {
							float firstlinelength = pieces[1].length() * textSize;
							if (firstlinelength >= decide || firstlinelength > decideEnd) {
								CharSequence head = pieces[0];
								CharSequence tail = getEllipsize(pieces[1], textView, 2, drawable, space);
								contents = head + "\n" + tail;
							} else {
								CharSequence tail;
								// With four pieces, a short third piece receives a trailing
								// ellipsis to signal the dropped fourth; with exactly three
								// pieces, none is added.
								if (pieces.length > 3) {
									float secondlinelength = pieces[2].length() * textSize;
									if (secondlinelength < decideEnd) {
										String line = "" + getEllipsize(pieces[2], textView, 1, drawable, space);
										tail = line;

										if (!addLien(line)) {
											tail = line + "…";
										}
									} else {
										tail = getEllipsize(pieces[2], textView, 1, drawable, space);
									}

								} else {
									tail = getEllipsize(pieces[2], textView, 1, drawable, space);
								}
								contents = pieces[0] + "\n"
										+ pieces[1] + "\n" + tail;

							}


						}

					}
				}
			}

		}
		// Arrays shorter than two pieces return an empty string; openFunOne only calls this with
		// two or more.
		return contents;

	}

	/**
	 * True when the string already ends with the ellipsis character.
	 */
	public static boolean addLien(String tail) {

		boolean contain = false;

		if (tail.endsWith("…")) {
			contain = true;
		}
		return contain;
	}


	/**
	 * When isOpen is false, text is truncated to three lines, optionally prefixed with a badge and
	 * followed by a suffix. When it is true, an optional name prefix is added and the text is cut
	 * to three lines only if it overflows.
	 */
	public static void openFunOne(boolean isOpen, String text, TextView textView, Context context, boolean isMasterReplay, String name, String teamName,
								  String posid, int itemidentity, final InteractionRepleyAdapter.OnAnswerActionListener interfaceClick) {
		SpannableString spannableString;
		String newText = text;
		if (!isOpen) {
			String askAndName;
			Drawable drawable = null;
			if (isMasterReplay) {
				// Two leading spaces give the badge image span a character to replace at index 0.
				askAndName = "  " + text;
				// The width reserved for the tips drawable applies only on the single-piece path;
				// moreLine receives null.
				drawable = DensityUtils2.getDrawable(R.drawable.interaction_qa_tips);
			} else {
				askAndName = "" + text;
			}
			int spaceAfter = 3;
			String eventFont = "  ";
			// itemidentity -1 appends a coloured suffix and raises the reserve from 3 to 8 text
			// sizes to leave room for it.
			if (itemidentity == -1) {
				eventFont = " 继续完善>";
				spaceAfter = 8;
			}
			// A null array occurs only when askAndName is empty, which falls through to plain
			// ellipsizing.
			String[] strArray = splitString(askAndName);
			CharSequence charSequence;

			if (strArray != null && strArray.length == 1) {
				charSequence = getEllipsize(askAndName, textView, 3, drawable, spaceAfter);
			} else if (strArray != null && strArray.length > 1) {
				charSequence = moreLine(textView, strArray, askAndName, 3, null, spaceAfter);
			} else {
				charSequence = getEllipsize(askAndName, textView, 3, drawable, spaceAfter);
			}
			String event = charSequence + eventFont;
			spannableString = new SpannableString(event);
			if (isMasterReplay) {
				Drawable qualityBadge = DensityUtils2.getDrawable(R.drawable.interaction_qa_tips_youzhi);
				// The badge is drawn 4 px shorter than its minimum height.
				qualityBadge.setBounds(0, 0, qualityBadge.getMinimumWidth(), qualityBadge.getMinimumHeight() - 4);
				spannableString.setSpan(//对Drawable的图片进行垂直居中处理
						new CenteredImageSpan(qualityBadge),//图片
						0,
						1,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			if (itemidentity == -1) {
				// Its onClick is empty; this span only recolours the suffix and removes the
				// underline.
				ClickableSpan l = new ClickableSpan() {
					@Override
					public void onClick(View widget) {

					}

					@Override
					public void updateDrawState(@NonNull TextPaint ds) {
						super.updateDrawState(ds);
						ds.setColor(Color.parseColor("#3377FF"));

						ds.setUnderlineText(false);
					}
				};
				// The colour span covers only the suffix.
				spannableString.setSpan(
						l,
						event.length() - eventFont.length(),
						event.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.setText(spannableString);
			} else {
				textView.setText(spannableString);
			}
		} else {

			if (name != null && name.length() > 0) {
				// The colour span below covers name.length() characters, which is exactly the name
				// before ":  ".
				newText = name + ":  " + text;
			}

			// The overflow check reserves eight text sizes, but truncation reserves five, so the
			// ellipsized text may use slightly more width than the check allowed.
			if (isOverFlowed(textView, newText, 3, null)) {
				CharSequence ceces = getEllipsize(newText, textView, 3, null, 5);
				spannableString = new SpannableString(ceces);
				if (name != null && name.length() > 0) {
					ForegroundColorSpan what = new ForegroundColorSpan(context.getResources().getColor(R.color.interaction_qa_222222));
					spannableString.setSpan(
							what,
							0,
							name.length(),
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				textView.setText(spannableString);
			} else {

				spannableString = new SpannableString(newText);

				if (name != null && name.length() > 0) {
					ForegroundColorSpan what = new ForegroundColorSpan(context.getResources().getColor(R.color.interaction_qa_222222));
					spannableString.setSpan(
							what,
							0,
							name.length(),
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				textView.setText(spannableString);
			}
		}
	}

	public static void addTopcikTitle(TextView textView, String text) {
		// Two leading spaces give the bitmap image span a character to cover at index 0.
		String contstr = "  " + text;
		SpannableString spannableString = new SpannableString(contstr);

		// The bitmap is decoded from the shared application context's resources each time this is
		// called.
		ImageSpan span = new ImageSpan(textView.getContext(), NBSBitmapFactoryInstrumentation.decodeResource(DensityUtils2.getContext().getResources(), R.drawable.interaction_qa_ic_jing));
		spannableString.setSpan(
				span,
				0,
				1,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		ClickableSpan l = new ClickableSpan() {
			@Override
			public void onClick(View widget) {

			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		};

		textView.setText(spannableString);

	}

	public static void onReplayEnd(String text, Context context, TextView contenttv2, String fullname, final InteractionAskAdapter.OnAskActionListener interfaceClick) {
		// A null text returns without touching the view, so it keeps whatever it showed before.
		if (text == null) {
			return;
		}
		// Example: text "abc" gives a 9-character string, so bold covers 0 to 4 and the 16dp size
		// and click spans cover 4 to 9.
		String replyEnd = text + " 继续完善>";

		SpannableStringBuilder spannableString = new SpannableStringBuilder(replyEnd);

		StyleSpan style = new StyleSpan(Typeface.BOLD);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if(interfaceClick!=null){

				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(Color.parseColor("#3377FF"));

				ds.setUnderlineText(false);
			}
		};


		// Five is the length of "继续完善>", so the bold span covers the text plus the space before
		// the suffix, and the last 5 characters get the 16dp size.
		spannableString.setSpan(style, 0, replyEnd.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 更改字体
		spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils2.dp2px(16)), replyEnd.length() - 5, replyEnd.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 控制大小

		spannableString.setSpan(clickableSpan, replyEnd.length() - 5, replyEnd.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		contenttv2.setText(spannableString);


	}

	public static void onReplay(String text, Context context, TextView contentextView) {
		// Null text clears the view; otherwise the whole text is set in bold.
		if (text == null) {
			contentextView.setText("");
			return;
		}

		SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
		StyleSpan style = new StyleSpan(Typeface.BOLD);
		spannableString.setSpan(style, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 更改字体

		contentextView.setText(spannableString);


	}


}
