/*
 * Three load stages, with ordinals INITIAL 0, LOADING 1 and SUCCESS 2.
 */
package com.zaldebex.global.feature_edit_profile;

public enum LoadState {

    INITIAL,

    LOADING,

    SUCCESS

}
