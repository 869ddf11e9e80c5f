// Stand-in for the app's own API server: the list of service files whose paths the backend
// replacement serves. Each service file adds its register function here (one line each).
package backend

object Services {
    val all: List<(Backend) -> Unit> = listOf(
        ::splashService,
        ::loginService,
        ::commonService,
        ::homeService,
        ::likeService,
        ::profileService,
        ::photoServerService,
        ::messageService,
        ::videoCallService,
        ::historyService,
        ::mapService,
        ::bmService,
        ::payService,
        ::joinService,
        ::profileMapService,
        ::memberStatusService,
        ::energyService,
        ::stayTimeService,
        ::videoUploadService,
        ::accountCheckService,
        ::upListService,
        ::weatherService,
        ::appShareService,
        ::placeService,
    )
}
