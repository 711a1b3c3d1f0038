package com.talrivan.internalspeakertester.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrivan.internalspeakertester.databinding.CustomBoostSeekbarNewBinding;

/**
 * The knob of the boost, bass and virtualizer controls: a circular seek bar around a disk that
 * turns with the progress, as BoostSeekBar does.
 */
public class BoostSeekBarNew extends ConstraintLayout {
    private CustomBoostSeekbarNewBinding binding;

    public BoostSeekBarNew(Context context) {
        super(context);
        init(context);
    }

    public BoostSeekBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BoostSeekBarNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = CustomBoostSeekbarNewBinding.inflate(LayoutInflater.from(context), this);
    }

    public int getProgress() {
        return binding.circularSeekBarNew.getProgress();
    }

    public void setProgress(int value) {
        // 2.7 degrees per unit, so progress 100 turns the disk 270 degrees.
        binding.clDiskNew.setRotation(value * 2.7f);
        binding.circularSeekBarNew.setProgress(value);
    }

    public void setOnProgressChangeListener(CircularSeekBarNew.OnProgressChangeListener onProgressChangeListener) {
        // The disk follows the knob when the user turns it too.
        binding.circularSeekBarNew.setOnProgressChangeListener(new CircularSeekBarNew.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBarNew seekBar, int progress, boolean fromUser) {
                binding.clDiskNew.setRotation(progress * 2.7f);
                onProgressChangeListener.onProgressChanged(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBarNew seekBar) {
                onProgressChangeListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(CircularSeekBarNew seekBar) {
                onProgressChangeListener.onStopTrackingTouch(seekBar);
            }
        });
    }
}
