/*
 * Empty package-private base that IntegerParser extends; it adds no members.
 */
package app.primitives;

abstract class ParserBase {
}
