/*
 * The constant's name in lower case becomes the text after the dot; PNG gives png.
 */
package storage.file

/**
 * The extension a FileOperationRequest's file is given; FileStorage writes it in lower case.
 */
enum class FileExtension {
    PNG
}
