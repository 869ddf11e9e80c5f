/*
 * Describes a file to write by its storage type, name and extension.
 */
package storage.file

import app.storage.StorageType

data class FileOperationRequest(
    val storageType: StorageType,
    val fileName: String,
    val fileExtension: FileExtension
) {
    companion object {
        /**
         * Uses external storage and PNG, and names the file with the current epoch milliseconds,
         * so two calls in the same millisecond produce the same name.
         */
        fun create(): FileOperationRequest {
            return FileOperationRequest(
                storageType = StorageType.EXTERNAL,
                fileName = System.currentTimeMillis().toString(),
                fileExtension = FileExtension.PNG
            )
        }
    }
}
