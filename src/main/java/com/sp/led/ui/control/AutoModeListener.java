package com.sp.led.ui.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

/**
 * Runs when the fade-out started by ControlFragment.showAutoMode ends. It relabels the dial as AUTO
 * and fades the circle back in.
 */
class AutoModeListener extends AnimatorListenerAdapter {
    final ControlFragment owner;

    AutoModeListener(ControlFragment controlFragment) {
        owner = controlFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.modeText != null) {
            owner.modeText.setTextColor(Color.WHITE);
            owner.modeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            owner.modeText.setText("AUTO");
            owner.modeDial.setMode(1, true);
            // The mark and the arrows stay hidden at alpha 0 until PresetUpdateTask shows them
            // again.
            owner.markImage.setVisibility(View.INVISIBLE);
            owner.leftArrow.setVisibility(View.INVISIBLE);
            owner.rightArrow.setVisibility(View.INVISIBLE);
        }

        // This runs even when modeText is null, so the circle always comes back from the alpha 0
        // that showAutoMode left.
        ObjectAnimator circleLayoutAnimator = ObjectAnimator.ofFloat(owner.circleLayout, "alpha", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        //动画组合参考
        animatorSet.playTogether(circleLayoutAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }
}
