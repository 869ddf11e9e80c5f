/*
 * Builds a fixed set of permission groups, each a Pair of Android permission names and the message
 * shown when asking for them. The init block resolves every group once, at construction, by
 * testing Build.VERSION.SDK_INT against 34, 33 and 31. It picks the permission list that fits the
 * running platform level, so callers read ready values with no version checks of their own. Six
 * groups format permissionRequestMessage with a group label; the other five use a message string
 * of their own. Every string is fetched through the passed context when the object is built and is
 * not looked up again afterwards.
 */
package app.config

import android.Manifest
import android.content.Context
import android.os.Build
import app.res.StringIds

class PermissionGroups(applicationContext: Context) {

    private val context: Context = applicationContext
    /**
     * In each Pair, first is the array of permissions to request together and second is the
     * finished message text, already formatted.
     */
    val notificationPermissions: Pair<Array<String>, String>
    val corePermissions: Pair<Array<String>, String>
    val mediaPermissions: Pair<Array<String>, String>
    val mediaSelectedPermissions: Pair<Array<String>, String>
    val cameraMediaPermissions: Pair<Array<String>, String>
    val cameraAudioMediaPermissions: Pair<Array<String>, String>
    private val storagePermissions: Pair<Array<String>, String>
    val audioPermissions: Pair<Array<String>, String>
    val locationPermissions: Pair<Array<String>, String>
    val locationInfoPermissions: Pair<Array<String>, String>
    val locationSettingsPermissions: Pair<Array<String>, String>

    /**
     * Each when below tests the highest level first and stops at the first match, so the order of
     * branches matters: putting the >= 31 test above the >= 34 test would mean the 34 branch is
     * never reached.
     */
    init {
        // Not tied to SDK level: the same single-permission array is built on every platform
        // version, unlike most groups below.
        notificationPermissions = Pair(
            arrayOf(
                Manifest.permission.POST_NOTIFICATIONS
            ),
            applicationContext.getString(
                StringIds.permissionRequestMessage,
                applicationContext.getString(StringIds.notificationPermissionLabel)
            )
        )

        // Core Permissions
        corePermissions = when {
            // At 34 and up, the two foreground-service type permissions that this level introduced
            // for camera and microphone are added to the five permissions of the next branch.
            Build.VERSION.SDK_INT >= 34 -> {
                Pair(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.FOREGROUND_SERVICE_CAMERA,
                        Manifest.permission.FOREGROUND_SERVICE_MICROPHONE
                    ), applicationContext.getString(
                        StringIds.permissionRequestMessage,
                        applicationContext.getString(StringIds.corePermissionLabel)
                    )
                )
            }

            // Levels 31 to 33 land here; for example SDK 33 fails the >= 34 test and matches this
            // one. BLUETOOTH_CONNECT is the runtime Bluetooth permission that level 31 introduced.
            Build.VERSION.SDK_INT >= 31 -> {
                Pair(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS
                    ), applicationContext.getString(
                        StringIds.permissionRequestMessage,
                        applicationContext.getString(StringIds.corePermissionLabel)
                    )
                )
            }

            else -> {
                // Below 31 the older BLUETOOTH permission takes the place of BLUETOOTH_CONNECT,
                // and the label changes too; for example SDK 30 gets five permissions with
                // corePermissionLabelLegacy.
                Pair(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS
                    ), applicationContext.getString(
                        StringIds.permissionRequestMessage,
                        applicationContext.getString(StringIds.corePermissionLabelLegacy)
                    )
                )
            }
        }


        // Media Permissions
        mediaPermissions = when {
            // From 33, the separate READ_MEDIA_IMAGES, VIDEO and AUDIO permissions replace the
            // external-storage pair that older levels use.
            Build.VERSION.SDK_INT >= 33 -> {
                Pair(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                    ), applicationContext.getString(
                        StringIds.permissionRequestMessage,
                        applicationContext.getString(StringIds.mediaPermissionLabel)
                    )
                )
            }

            else -> {
                // Below 33, for example SDK 32, the group is CAMERA plus the write and read
                // external-storage pair, with the legacy media label.
                Pair(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), applicationContext.getString(
                        StringIds.permissionRequestMessage,
                        applicationContext.getString(StringIds.mediaPermissionLabelLegacy)
                    )
                )
            }
        }

        // Media Selected Permissions
        mediaSelectedPermissions = when {
            // At 34 and up, READ_MEDIA_VISUAL_USER_SELECTED is added; it is the permission this
            // level uses for access to only the photos and videos the user picks. This group has
            // no CAMERA, and mediaSelectionMessage is used as is rather than through the label
            // format.
            Build.VERSION.SDK_INT >= 34 -> {
                Pair(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    ), applicationContext.getString(StringIds.mediaSelectionMessage)
                )
            }

            // At 33 the group is images and video only; audio is left out here, unlike in
            // mediaPermissions.
            Build.VERSION.SDK_INT >= 33 -> {
                Pair(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ), applicationContext.getString(StringIds.mediaSelectionMessage)
                )
            }

            else -> {
                Pair(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), applicationContext.getString(StringIds.mediaSelectionMessage)
                )
            }
        }

        // Uses the same media set per level as mediaSelectedPermissions with CAMERA placed first.
        // The message, though, is formatted from cameraMediaPermissionLabel, or from its legacy
        // variant below 33.
        cameraMediaPermissions = when {
            Build.VERSION.SDK_INT >= 34 -> {
                Pair(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    ), applicationContext.getString(
                        StringIds.permissionRequestMessage,
                        applicationContext.getString(StringIds.cameraMediaPermissionLabel)
                    )
                )
            }

            Build.VERSION.SDK_INT >= 33 -> {
                Pair(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ), applicationContext.getString(
                        StringIds.permissionRequestMessage,
                        applicationContext.getString(StringIds.cameraMediaPermissionLabel)
                    )
                )
            }

            else -> {
                Pair(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), applicationContext.getString(
                        StringIds.permissionRequestMessage,
                        applicationContext.getString(StringIds.cameraMediaPermissionLabelLegacy)
                    )
                )
            }
        }

        // Adds RECORD_AUDIO to the camera-plus-media sets and reuses mediaSelectionMessage
        // unformatted, the same text that mediaSelectedPermissions shows.
        cameraAudioMediaPermissions = when {
            Build.VERSION.SDK_INT >= 34 -> {
                Pair(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    ), applicationContext.getString(StringIds.mediaSelectionMessage)
                )
            }

            Build.VERSION.SDK_INT >= 33 -> {
                Pair(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ), applicationContext.getString(StringIds.mediaSelectionMessage)
                )
            }

            else -> {
                Pair(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), applicationContext.getString(StringIds.mediaSelectionMessage)
                )
            }
        }


        // Storage Permissions
        storagePermissions = when {
            // From 33 the group is images and video without the 34-only user-selected permission;
            // below 33 it is the external-storage pair, with the legacy storage label.
            Build.VERSION.SDK_INT >= 33 -> {
                Pair(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ), applicationContext.getString(
                        StringIds.permissionRequestMessage,
                        applicationContext.getString(StringIds.storagePermissionLabel)
                    )
                )
            }

            else -> {
                Pair(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), applicationContext.getString(
                        StringIds.permissionRequestMessage,
                        applicationContext.getString(StringIds.storagePermissionLabelLegacy)
                    )
                )
            }
        }

        // A single permission on every level, with the message formatted from
        // audioPermissionLabel.
        audioPermissions = Pair(
            arrayOf(
                Manifest.permission.RECORD_AUDIO
            ), applicationContext.getString(
                StringIds.permissionRequestMessage,
                applicationContext.getString(StringIds.audioPermissionLabel)
            )
        )

        // All three location groups share the same fine-plus-coarse array and differ only in which
        // message string they carry.
        locationPermissions = Pair(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), applicationContext.getString(
                StringIds.locationPermissionMessage
            )
        )

        locationInfoPermissions = Pair(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), applicationContext.getString(
                StringIds.locationInfoPermissionMessage
            )
        )

        locationSettingsPermissions = Pair(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), applicationContext.getString(
                StringIds.locationSettingsPermissionMessage
            )
        )
    }
}
