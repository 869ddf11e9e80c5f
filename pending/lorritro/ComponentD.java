package lorritro;

/**
 * FragmentBaseD casts its generated component to this to inject LikeAniLayout.
 */
public interface ComponentD {
    void injectFragment(LikeAniLayout fragment);
}
