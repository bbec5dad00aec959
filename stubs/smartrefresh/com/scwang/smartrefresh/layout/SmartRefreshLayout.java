// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: only the members this app calls. A pull
// down at the top of the content past the header's height starts a refresh, a pull up at its bottom
// past the footer's height starts a load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content child from XML, plus a header and a footer: a ClassicsHeader or ClassicsFooter
 * child from XML, or a plain one otherwise. The header sits just above the content and the footer
 * just below it; a pull moves all three by half the finger's travel.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View mContent;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private final int mTouchSlop;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                mHeader = (ClassicsHeader) child;
            } else if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addView(mHeader);
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
            addView(mFooter);
        }
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /**
     * This layout loads more only on a pull, never on reaching the end by scrolling, which is what
     * false asks for.
     */
    public void setEnableAutoLoadMore(boolean enabled) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            moveSpinner(0);
            setState(RefreshState.None);
        }
    }

    public void finishLoadMore() {
        if (mState == RefreshState.Loading) {
            moveSpinner(0);
            setState(RefreshState.None);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width += mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height += mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            mContent.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + mContent.getMeasuredWidth(),
                    top + lp.topMargin + mContent.getMeasuredHeight());
        }
        mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState == RefreshState.None && startPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int spinner = (int) ((ev.getY() - mDownY) / 2);
                if (mState == RefreshState.None) {
                    startPull(ev);
                } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
                    moveSpinner(Math.max(0, spinner));
                    setState(spinner >= mHeader.getHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad) {
                    moveSpinner(Math.min(0, spinner));
                    setState(-spinner >= mFooter.getHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && mState == RefreshState.ReleaseToRefresh) {
                    moveSpinner(mHeader.getHeight());
                    setState(RefreshState.Refreshing);
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(this);
                    }
                } else if (up && mState == RefreshState.ReleaseToLoad) {
                    moveSpinner(-mFooter.getHeight());
                    setState(RefreshState.Loading);
                    if (mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore(this);
                    }
                } else if (mState != RefreshState.Refreshing && mState != RefreshState.Loading) {
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Starts a pull once the finger has moved past the touch slop toward an enabled side that the
     * content cannot scroll to; the pull is then measured from this point.
     */
    private boolean startPull(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && !canScroll(mContent, -1)) {
            setState(RefreshState.PullDownToRefresh);
        } else if (dy < -mTouchSlop && mEnableLoadMore && !canScroll(mContent, 1)) {
            setState(RefreshState.PullUpToLoad);
        } else {
            return false;
        }
        mDownY = ev.getY();
        return true;
    }

    /**
     * Whether the view or any visible container inside it can still scroll in the direction
     * (negative: up, positive: down), so a list wrapped in other views keeps its own scrolling. A
     * row's text views are not asked: a text taller than its row would answer yes.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof ViewGroup && child.getVisibility() == VISIBLE
                        && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void moveSpinner(int spinner) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void setState(RefreshState state) {
        if (state == mState) {
            return;
        }
        RefreshState oldState = mState;
        mState = state;
        mHeader.onStateChanged(this, oldState, state);
        mFooter.onStateChanged(this, oldState, state);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
