/*
 * Adds no members to FileReadWrite; being package-private, only app.io code can refer to it.
 */
package app.io;

abstract class FilesBase extends FileReadWrite {
}
