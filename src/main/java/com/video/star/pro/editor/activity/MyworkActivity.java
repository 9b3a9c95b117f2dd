package com.video.star.pro.editor.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.video.star.pro.editor.R;
import com.video.star.pro.editor.fragment.GIFFragment;
import com.video.star.pro.editor.fragment.ImageFragment;
import com.video.star.pro.editor.fragment.VideoFragment;

/**
 * Hosts the My Work lists in container_body: a tab puts its list there, and what a list opens goes
 * there too. It opens on the edited videos.
 */
public class MyworkActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywork);
        RadioGroup tabs = findViewById(R.id.tabs);
        tabs.setOnCheckedChangeListener(this);
        if (savedInstanceState == null) {
            tabs.check(R.id.tab_video);
        }
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A tab starts its list afresh, so whatever the last list opened is dropped first.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (checkedId == R.id.tab_image) {
            show(new ImageFragment(), null);
        } else if (checkedId == R.id.tab_gif) {
            show(new GIFFragment(), null);
        } else {
            show(new VideoFragment(), null);
        }
    }

    /**
     * Puts the fragment into container_body. A name also puts it on the back stack under that name.
     */
    public void show(Fragment fragment, String backStackName) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (backStackName != null) {
            beginTransaction.addToBackStack(backStackName);
        }
        beginTransaction.replace(R.id.container_body, fragment);
        beginTransaction.commit();
    }
}
