/*
 * Three edit choices with no fields, with ordinals 0 to 2.
 */
package com.zaldebex.global.feature_edit_profile;

public enum EditOption {
    Option1, Option2, Option3
}
