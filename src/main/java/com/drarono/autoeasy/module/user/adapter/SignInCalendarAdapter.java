package com.drarono.autoeasy.module.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.SignTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 签到日历: one cell a day of the month (position 0 is day 1), marked signed where the signed
 * record has that day, and today marked as today.
 */
public class SignInCalendarAdapter extends RecyclerView.Adapter<SignInCalendarAdapter.DayHolder> {

    private int mMonth;
    private int mToday;
    private int mDays;
    private List<SignTask.Task.Day> mSignedRecord = new ArrayList<>();

    public SignInCalendarAdapter(int month, int today) {
        setDate(month, today);
    }

    /** month 1-12 of this year, today its day. */
    public void setDate(int month, int today) {
        mMonth = month;
        mToday = today;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, month - 1);
        mDays = calendar.getActualMaximum(Calendar.DATE);
        notifyDataSetChanged();
    }

    public void setSignedRecord(List<SignTask.Task.Day> signedRecord) {
        mSignedRecord = signedRecord == null ? new ArrayList<SignTask.Task.Day>() : signedRecord;
        notifyDataSetChanged();
    }

    private boolean isSigned(int day) {
        for (SignTask.Task.Day record : mSignedRecord) {
            if (record.day == day && record.isSigined) {
                return true;
            }
        }
        return false;
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_sign_day, parent, false));
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        int day = position + 1;
        holder.date.setText(day == mToday ? holder.itemView.getContext().getString(R.string.user_today)
                : mMonth + "." + day);
        holder.state.setText(isSigned(day) ? R.string.signed : day < mToday ? R.string.user_not_signed : R.string.user_empty);
        holder.itemView.setSelected(day == mToday);
    }

    @Override
    public int getItemCount() {
        return mDays;
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView state;

        DayHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.sign_day_date);
            state = (TextView) itemView.findViewById(R.id.sign_day_state);
        }
    }
}
