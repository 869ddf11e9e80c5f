// Stand-in for androidx.fragment.app.FragmentTransaction (androidx.fragment:fragment): a list of add, replace, remove, hide and
// show steps that its FragmentManager runs forward on commit and backward when the back stack pops it.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction implements FragmentManager.BackStackEntry {
    private static final int ADD = 1, REPLACE = 2, REMOVE = 3, HIDE = 4, SHOW = 5;

    private static final class Op {
        final int cmd;
        final Fragment fragment;
        final List<Fragment> replaced = new ArrayList<>();

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    private final FragmentManager mManager;
    private final ArrayList<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    String mName;
    int mId = -1;
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    private FragmentTransaction op(int cmd, int containerId, Fragment fragment, String tag) {
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerId != 0) {
            if (fragment.mContainerId != 0 && fragment.mContainerId != containerId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment + ": was " + fragment.mContainerId + " now " + containerId);
            }
            fragment.mContainerId = containerId;
        }
        mOps.add(new Op(cmd, fragment));
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(ADD, 0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(ADD, containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        return op(REPLACE, containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, 0, fragment, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(HIDE, 0, fragment, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(SHOW, 0, fragment, null);
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    /**
     * Reordering is ignored in this stub. In the library, allowing it lets the manager reorder and
     * merge the ops of transactions it runs together.
     */
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return this;
    }

    /**
     * These custom animations, the four-argument form and the transition below are all dropped
     * without being stored in this stub. The library keeps them on the transaction and plays them
     * when it runs or is popped.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction setTransition(int transition) {
        return this;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getName() {
        return mName;
    }

    private void markCommitted() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
    }

    /**
     * This stub returns -1 even after addToBackStack, and so does commitAllowingStateLoss. The
     * library returns the new back stack entry's id in that case, and a negative number only when
     * the transaction is not added to the back stack.
     */
    public int commit() {
        markCommitted();
        mManager.enqueue(() -> mManager.execute(this), false);
        return -1;
    }

    public int commitAllowingStateLoss() {
        markCommitted();
        mManager.enqueue(() -> mManager.execute(this), true);
        return -1;
    }

    public void commitNow() {
        if (mAddToBackStack) throw new IllegalStateException("This transaction is already being added to the back stack");
        if (mManager.isStateSaved()) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        markCommitted();
        mManager.execute(this);
    }

    public void commitNowAllowingStateLoss() {
        if (mAddToBackStack) throw new IllegalStateException("This transaction is already being added to the back stack");
        markCommitted();
        mManager.execute(this);
    }

    /** Runs the steps forward, or undoes them newest first when the back stack pops this transaction. */
    void run(boolean pop) {
        int nesting = mAddToBackStack ? (pop ? -1 : 1) : 0;
        if (!pop) {
            for (Op op : mOps) {
                op.fragment.mBackStackNesting += nesting;
                switch (op.cmd) {
                    case ADD: mManager.addFragment(op.fragment); break;
                    case REPLACE:
                        op.replaced.clear();
                        for (Fragment old : mManager.addedIn(op.fragment.mContainerId)) {
                            if (old == op.fragment) continue;
                            op.replaced.add(old);
                            old.mBackStackNesting += nesting;
                            mManager.removeFragment(old);
                        }
                        mManager.addFragment(op.fragment);
                        break;
                    case REMOVE: mManager.removeFragment(op.fragment); break;
                    case HIDE: mManager.showFragment(op.fragment, false); break;
                    default: mManager.showFragment(op.fragment, true); break;
                }
            }
            return;
        }
        for (int i = mOps.size() - 1; i >= 0; i--) {
            Op op = mOps.get(i);
            op.fragment.mBackStackNesting += nesting;
            switch (op.cmd) {
                case ADD: mManager.removeFragment(op.fragment); break;
                case REPLACE:
                    mManager.removeFragment(op.fragment);
                    for (Fragment old : op.replaced) {
                        old.mBackStackNesting += nesting;
                        mManager.addFragment(old);
                    }
                    break;
                case REMOVE: mManager.addFragment(op.fragment); break;
                case HIDE: mManager.showFragment(op.fragment, true); break;
                default: mManager.showFragment(op.fragment, false); break;
            }
        }
    }
}
