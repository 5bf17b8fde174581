package com.ralvadex.libcommon.redpacket.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * A rain of red packets falling over the live video for a while. A tapped packet disappears and
 * the listener is told; when the rain is over the view hides itself.
 */
public class RedPacketRainView extends View {

    public interface OnPacketClickListener {
        void onPacketClick();
    }

    private static final long RAIN_DURATION_MS = 10000;
    private static final long NEW_PACKET_INTERVAL_MS = 300;
    private static final long FRAME_MS = 16;

    private final List<RectF> packets = new ArrayList<>();
    private final Paint packetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float packetWidth;
    private final float packetHeight;
    private final float speed;
    private boolean raining;
    private long rainStart;
    private long lastPacket;
    private OnPacketClickListener listener;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public RedPacketRainView(Context context) {
        this(context, null);
    }

    public RedPacketRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        packetWidth = 48 * density;
        packetHeight = 64 * density;
        speed = 4 * density;
        packetPaint.setColor(0xFFE8352B);
        sealPaint.setColor(0xFFFFD452);
    }

    public void setOnPacketClickListener(OnPacketClickListener listener) {
        this.listener = listener;
    }

    public boolean isRaining() {
        return raining;
    }

    public void startRain() {
        packets.clear();
        raining = true;
        rainStart = System.currentTimeMillis();
        lastPacket = 0;
        setVisibility(VISIBLE);
        removeCallbacks(frame);
        post(frame);
    }

    /** Ends the rain at once: no packet stays on screen. */
    public void stopRainNow() {
        raining = false;
        removeCallbacks(frame);
        packets.clear();
        invalidate();
        setVisibility(GONE);
    }

    private void step() {
        long now = System.currentTimeMillis();
        boolean adding = now - rainStart < RAIN_DURATION_MS;
        if (adding && now - lastPacket >= NEW_PACKET_INTERVAL_MS && getWidth() > packetWidth) {
            float left = random.nextFloat() * (getWidth() - packetWidth);
            packets.add(new RectF(left, -packetHeight, left + packetWidth, 0));
            lastPacket = now;
        }
        Iterator<RectF> it = packets.iterator();
        while (it.hasNext()) {
            RectF packet = it.next();
            packet.offset(0, speed);
            if (packet.top > getHeight()) {
                it.remove();
            }
        }
        invalidate();
        if (adding || !packets.isEmpty()) {
            postDelayed(frame, FRAME_MS);
        } else {
            stopRainNow();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = packetWidth / 8;
        for (RectF packet : packets) {
            canvas.drawRoundRect(packet, radius, radius, packetPaint);
            canvas.drawCircle(packet.centerX(), packet.top + packetHeight / 3, packetWidth / 6, sealPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!raining || packets.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = packets.size() - 1; i >= 0; i--) {
                if (packets.get(i).contains(event.getX(), event.getY())) {
                    packets.remove(i);
                    invalidate();
                    if (listener != null) {
                        listener.onPacketClick();
                    }
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }
}
