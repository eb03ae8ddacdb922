/*
 * Splash slide. Tapping the animation plays it, and when it ends the app title fades in over 500
 * ms. After a further 500 ms the main screen opens, and the host activity finishes so Back does
 * not return here.
 */
package com.meltavo.result.tracker.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.activity.MainActivity;
import com.meltavo.result.tracker.databinding.WelcomeSlide1Binding;

public class WelcomeSlide1 extends Fragment {
    WelcomeSlide1Binding binding;
    public static WelcomeSlide1 newInstance() {
        Bundle args = new Bundle();
        WelcomeSlide1 fragment = new WelcomeSlide1();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.welcome_slide_1, container, false);
        // Each tap replays the animation, and each time it finishes the fade and launch below run
        // again.
        binding.animationView.setOnClickListener(v-> binding.animationView.playAnimation());
        // The title starts invisible and appears only after the animation ends.
        binding.tvAppTitle.setAlpha(0f);
        binding.animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
        
            @Override
            public void onAnimationEnd(Animator animation) {
                // Fades from the alpha of 0 set above up to fully opaque.
                binding.tvAppTitle.animate().alpha(1f).setDuration(500).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
    
                    }
    
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The Handler is created on the main thread here, so the launch runs there
                        // half a second later. The null check skips the launch if the fragment has
                        // been detached in the meantime.
                        new Handler().postDelayed(()->{
                            if (getActivity()!= null) {
                                startActivity(new Intent(getActivity(), MainActivity.class));
                                getActivity().finish();
                            }
                        },500);
                    }
    
                    @Override
                    public void onAnimationCancel(Animator animation) {
        
                    }
    
                    @Override
                    public void onAnimationRepeat(Animator animation) {
        
                    }
                });
            }
        
            @Override
            public void onAnimationCancel(Animator animation) {
        
            }
        
            @Override
            public void onAnimationRepeat(Animator animation) {
        
            }
        });
        return binding.getRoot();
    }
}
