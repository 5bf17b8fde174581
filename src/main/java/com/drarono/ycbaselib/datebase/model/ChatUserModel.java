/*
 * Maps one row of the chat_user table: a target id, a user id, a picture and a name. The cursor
 * constructor reads all four columns by name, and getContentValues writes the same four back, so a
 * saved row restores each field.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * The table name here must match TABLE_NAME below, because the two are declared separately.
 */
@Table(name = "chat_user")
public class ChatUserModel extends CachedModel
{
	public static final String TABLE_NAME = "chat_user";
	public static final String TARGET_ID = "target_id";
	public static final String USER_ID = "user_id";
	public static final String USER_PIC = "user_pic";
	public static final String USER_NAME = "user_name";
	/**
	 * The fields are public and have no accessors, so callers set them directly before saving.
	 */
	@Column (name = TARGET_ID)
	public String targetId;
	@Column (name = USER_ID)
	public String userId;
	@Column (name = USER_PIC)
	public String userPic;
	@Column (name = USER_NAME)
	public String userName;
	@Override
	public ContentValues getContentValues()
	{
		ContentValuesBuilder cb = new ContentValuesBuilder();
		cb.put(TARGET_ID, targetId);
		cb.put(USER_ID, userId);
		cb.put(USER_PIC, userPic);
		cb.put(USER_NAME, userName);
		return cb.build();
	}
	
	public ChatUserModel(Cursor cursor)
	{
		// The base class reads its columns first. All four names below must be in the cursor's
		// projection.
		super(cursor);
		targetId = cursor.getString(cursor.getColumnIndex(TARGET_ID));
		userId = cursor.getString(cursor.getColumnIndex(USER_ID));
		userPic = cursor.getString(cursor.getColumnIndex(USER_PIC));
		userName = cursor.getString(cursor.getColumnIndex(USER_NAME));
	}
	
	/**
	 * Leaves all four fields null until the caller assigns them.
	 */
	public ChatUserModel()
	{
	}
}
