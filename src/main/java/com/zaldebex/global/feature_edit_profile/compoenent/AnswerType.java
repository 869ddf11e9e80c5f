/*
 * Three answer kinds; NONE comes first, so its ordinal is 0.
 */
package com.zaldebex.global.feature_edit_profile.compoenent;

public enum AnswerType {
    NONE, QUESTION, ANSWER
}
