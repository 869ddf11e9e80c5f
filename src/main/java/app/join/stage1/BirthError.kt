/*
 * Four plain constants with no fields or behaviour, so callers compare against them by identity.
 */
package app.join.stage1

/** Why a typed birth date is refused: not a date, past the age limit, or under age. */
enum class BirthError {
    NONE,
    MINOR,
    LIMIT_AGE,
    FORMAT_ERROR,
}
