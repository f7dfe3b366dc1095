// Stand-in for BGABanner 2.2's cn.bingoogolapple.bgabanner.BGABanner: a ViewPager of the given views with enter/skip buttons.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The given views become plain ViewPager pages in order. This stub draws no indicator points and
 * never auto-plays or loops pages, all of which the library's banner can do.
 */
public class BGABanner extends RelativeLayout {

    private final ViewPager viewPager;
    private final List<View> views = new ArrayList<>();
    private View enterView;
    private View skipView;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateEnterSkip();
            }
        });
    }

    /** Shows one page per view, in order. */
    public void setData(List<View> views) {
        this.views.clear();
        if (views != null) {
            this.views.addAll(views);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BGABanner.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = BGABanner.this.views.get(position);
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateEnterSkip();
    }

    /**
     * The enter view (shown on the last page) and the skip view (shown on the others), looked up beside the
     * banner; a click on either calls the delegate.
     */
    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, final GuideDelegate delegate) {
        View root = getRootView();
        enterView = enterResId != 0 ? root.findViewById(enterResId) : null;
        skipView = skipResId != 0 ? root.findViewById(skipResId) : null;
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onClickEnterOrSkip();
                }
            }
        };
        if (enterView != null) {
            enterView.setOnClickListener(click);
        }
        if (skipView != null) {
            skipView.setOnClickListener(click);
        }
        updateEnterSkip();
    }

    private void updateEnterSkip() {
        boolean last = viewPager.getCurrentItem() >= views.size() - 1;
        if (enterView != null) {
            enterView.setVisibility(last ? View.VISIBLE : View.GONE);
        }
        if (skipView != null) {
            skipView.setVisibility(last ? View.GONE : View.VISIBLE);
        }
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }
}
