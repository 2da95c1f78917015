/*
 * Restore modes; reordering the entries would remap the type codes 1 and 2.
 */
package app.transfer

/**
 * How a RestoreFile is restored, in the order of its type codes 1 and 2: FILE is downloaded as a
 * new file, MEDIA_FILE is written over the matching file on the device.
 */
enum class FileType {
    FILE,
    MEDIA_FILE
}
