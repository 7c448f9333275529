package com.brasavel.capsule.ui.adddeviceforms.velvidor.instruction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brasavel.capsule.R;
import com.brasavel.capsule.databinding.FragmentInstructionAndroidBinding;
import com.brasavel.capsule.databinding.FragmentInstructionIosBinding;
import com.brasavel.capsule.databinding.FragmentInstructionWatchBinding;

/**
 * The KidGram binding instructions, one tab each for the child's iPhone, Android phone and watch.
 */
public class InstructionFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {R.string.instruction_ios, R.string.instruction_android,
            R.string.instruction_watch};
    private final Context context;

    public InstructionFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt(PageFragment.PAGE, position);
        PageFragment page = new PageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

    /** One page: the instruction text of its tab in a WebView. */
    public static class PageFragment extends Fragment {
        static final String PAGE = "page";
        private static final int[] TEXTS = {R.string.instruction_ios_html, R.string.instruction_android_html,
                R.string.instruction_watch_html};

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int page = requireArguments().getInt(PAGE);
            View root;
            WebView webView;
            if (page == 0) {
                FragmentInstructionIosBinding b = FragmentInstructionIosBinding.inflate(inflater, container, false);
                root = b.getRoot();
                webView = b.webView;
            } else if (page == 1) {
                FragmentInstructionAndroidBinding b = FragmentInstructionAndroidBinding.inflate(inflater, container, false);
                root = b.getRoot();
                webView = b.webView;
            } else {
                FragmentInstructionWatchBinding b = FragmentInstructionWatchBinding.inflate(inflater, container, false);
                root = b.getRoot();
                webView = b.webView;
            }
            webView.loadDataWithBaseURL(null, getString(TEXTS[page]), "text/html", "utf-8", null);
            return root;
        }
    }
}
