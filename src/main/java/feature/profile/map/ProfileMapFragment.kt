package feature.profile.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.SimpleDialogFragment
import app.core.events.ActivityEvent
import app.core.events.EventBus
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.zaldebex.global.common_model.BaseMarkerData
import com.zaldebex.global.common_util.extension.fadeIn
import com.zaldebex.global.common_util.extension.getColorCompat
import com.zaldebex.global.common_util.extension.getStringValue
import com.zaldebex.global.common_util.extension.setImage
import com.zaldebex.global.common_util.extension.playAnimation
import com.zaldebex.global.common_util.extension.setVisible
import com.zaldebex.global.feature_profile.ProfileViewModel
import app.map.CameraIdleListener
import app.map.ClusterMarkerRenderer
import app.map.ProfileClusterRenderer
import common.R as CommonR
import app.dialog2.ConfirmDialogRequest
import databinding.DialogProfileMapBinding
import app.banner.showDialogForResult
import app.ui.permission.DialogButton
import app.ui.permission.bodyText
import kotlinx.coroutines.Job
import app.map3.ClusterMarkerAdapter
import app.core.context.distanceKm
import profile.R
import app.util2.showToast

/**
 * Shows the partner's location on a Google map inside a dialog and clusters other members' markers
 * at one of four levels: continent, country, location or per-member detail. The level depends on
 * which ViewModel result arrives. A bottom sheet lists the members of a tapped cluster. googleMap
 * and clusterManager exist only after onMapReady, so every render path assumes the map callback
 * has already run.
 */
class ProfileMapFragment : SimpleDialogFragment<DialogProfileMapBinding, String>(), OnMapReadyCallback {
    /**
     * Applied in setWindowProperties during onSetup, both as the sheet's peek height and as the
     * map container's height, so setPeekHeight must be called before setup; left at 0, both become
     * zero.
     */
    private var _peekHeight: Int = 0
    fun setPeekHeight(height: Int) {
        _peekHeight = height
    }

    /**
     * Partner data that drives the whole screen: ptrLocation is the first camera target, ptrNo
     * marks the partner's own marker and list row, and its codes, gender, nickname and age are
     * copied into every renderer. It must be assigned before onSetup, where the adapter, title
     * texts and distance read it.
     */
    var mapData = BaseMarkerData.MapData()
    /** Set by MainActivity.showProfileMap from its DialogEvent.ProfileMap, beside mapData. */
    var ptrNo: Int = 0
    var isMine: Boolean = false

    /**
     * Passed to the dialog's sheet behavior as its expanded offset in setWindowProperties; like
     * the peek height, it only takes effect if set before onSetup.
     */
    private var _expandedOffset: Int = 0
    fun setExpandedOffset(offset: Int) {
        _expandedOffset = offset
    }

    /**
     * Behavior of the inner cluster sheet (includeCluster), not of the dialog itself; it is
     * assigned in onViewCreated and starts hidden.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Assigned only in onMapReady; render functions, click handlers and reportVisibleRegion all
     * need it, so they must not run before the map is ready.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Created in onMapReady before setupMap and setClusterListeners, which both use it.
     */
    private lateinit var clusterManager: ClusterManager<BaseMarkerData>
    /**
     * Filled at the end of onSetup from the user and partner coordinates and read each time a
     * renderer is built.
     */
    private var distanceText: String = ""

    private val viewModel: ProfileViewModel by activityViewModels()
    /**
     * Lazy, so it is built on first use in setupClusterList, when requireContext() and mapData are
     * usable; by then profileOpener, declared below, is already initialized. currentMemNo tells
     * the adapter which row is the partner.
     */
    private val clusterAdapter: ClusterMarkerAdapter by lazy {
        ClusterMarkerAdapter(
            requireContext(),
            getLifecycleOwner().lifecycleScope,
            profileOpener
        ).apply {
            currentMemNo = mapData.ptrNo
        }
    }

    // 마커 또는 목록에서 회원 프로필 열기 요청 처리
    private val profileOpener: (Bundle) -> Unit = { data ->
        if (data.getStringValue("cmd") == "openMarkerProfile") {
            // Only bundles whose cmd is openMarkerProfile are handled; any other bundle is
            // ignored.
            val ptrMemNo = data.getStringValue("ptrMemNo")
            val ptrMemNick = data.getStringValue("ptrMemNick")
            // The status check answers through a callback, and its code picks the branch. "1" and
            // "-9" open the profile and close this dialog. "0" shows a network error toast. "-4"
            // and every other code show a one-button confirm dialog whose text is
            // statusDisableConfirmMsg formatted with the nickname.
            viewModel.checkPtrStatus(ptrMemNo) {
                when (it.code) {
                    "-4" -> {
                        val message = getString(it.statusDisableConfirmMsg, ptrMemNick)
                        showDialogForResult(ConfirmDialogRequest().apply {
                            setBody(bodyText(message))
                            setOptions(DialogButton(false, CommonR.string.confirm))
                        })
                    }
                    "1" -> {
                        openProfile(ptrMemNo)
                        dismiss()
                    }
                    "-9" -> {
                        openProfile(ptrMemNo)
                        dismiss()
                    }
                    "0" -> this@ProfileMapFragment.showToast(CommonR.string.error_network)
                    else -> {
                        val message = getString(it.statusDisableConfirmMsg, ptrMemNick)
                        showDialogForResult(ConfirmDialogRequest().apply {
                            setBody(bodyText(message))
                            setOptions(DialogButton(false, CommonR.string.confirm))
                        })
                    }
                }
            }
        }
    }

    /**
     * Last batch applied for each clustering level. renderLocationClusters and
     * refreshDetailClusters diff new results against locationItems and detailItems so that only
     * added members get markers, and each level's render clears the other levels' lists.
     */
    private var continentItems = mutableListOf<BaseMarkerData>()
    private var countryItems = mutableListOf<BaseMarkerData>()
    private var locationItems = mutableListOf<BaseMarkerData>()
    private var detailItems = mutableListOf<BaseMarkerData.DetailClusterMarkerData>()
    /**
     * Full member list of the last tapped cluster, with the partner first; the sheet shows at most
     * five of them, while the more button hands the whole list to MapUserListFragment.
     */
    private var sheetItems = mutableListOf<BaseMarkerData.DetailClusterMarkerData>()

    /**
     * Latest (zoom, (southwest, northeast)) value from mapCamera; it is set only by the observer
     * in observeViewport and read by the cluster item click handler to choose the request level.
     */
    private lateinit var coordinatorZoom: Pair<Float, Pair<LatLng, LatLng>>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is created, for the no-title style
        // and the ProfileMapDialog theme to apply.
        setStyle(STYLE_NO_TITLE, CommonR.style.ProfileMapDialog)
    }

    override fun onSetup(bundle: Bundle?) {
        super.onSetup(bundle)
        // The window and sheet sizes are set first and the list adapter is attached before the map
        // is requested; the map itself arrives later in onMapReady.
        setWindowProperties()
        setupClusterList()
        bindFilterViews()
        initMapFragment()
        addListeners()
        observeViewport()
        observeViewModelFlows()
        viewModel.setPtrMemNo(mapData.ptrNo)
        // Calculate distance text
        val user = mapData.userLocation
        val ptr = mapData.ptrLocation
        // Each Pair holds (latitude, longitude); distanceKm gets the user's pair first and the
        // partner's second, and the resulting text goes into every renderer built afterwards.
        distanceText = distanceKm(
            user.first,
            user.second,
            ptr.first,
            ptr.second
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 시트 행위 설정
        bottomSheetBehavior = BottomSheetBehavior.from(binding.includeCluster.root)
        // The cluster sheet stays hidden until showClusterDetail receives a non-empty list.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.isDraggable = true
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogProfileMapBinding {
        return DialogProfileMapBinding.inflate(inflater)
    }

    private fun setWindowProperties() {
        // 다이얼로그의 시트 동작 및 높이 설정
        val dialog = dialog
        // Sheet settings apply only when the dialog is a BottomSheetDialog; with any other dialog,
        // only the container height and window settings below are applied.
        if (dialog is BottomSheetDialog) {
            val sheetDialog = dialog
            sheetDialog.behavior?.let { behavior: BottomSheetBehavior<FrameLayout> ->
                behavior.peekHeight = _peekHeight
                behavior.expandedOffset = _expandedOffset
                // Opens fully expanded at once, using the peek height and offset stored earlier.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // The map container gets the same peek height, so a zero peek height also gives a
        // zero-height container.
        binding.layoutContainer.layoutParams.height = _peekHeight

        val window = this.dialog?.window
        window?.apply {
            // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard appears.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            statusBarColor = requireContext().getColorCompat(CommonR.color.status_bar)
        }
    }

    private fun initMapFragment() {
        // The map fragment is looked up by id among the child fragments; if it is missing, the
        // cast yields null, getMapAsync is never called and onMapReady never runs.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
    }

    private fun addListeners() = with(binding) {
        // 닫기 버튼
        btnClose.setOnClickListener { dismiss() }
        btnBack.setOnClickListener { dismiss() }
        ivLocation.playAnimation()
        // 닉네임
        titleNickName.setTextColor(requireContext().getColorCompat(getGenderColorRes(mapData.ptrGender)))
        titleNickName.text = mapData.ptrNickName
        // 지역
        tvLocation.setTextColor(requireContext().getColorCompat(getGenderColorRes(mapData.ptrGender)))
        // map_location_format receives ptrStatue first and ptrCountry second.
        tvLocation.text = requireContext().getString(
            CommonR.string.map_location_format,
            mapData.ptrStatue,
            mapData.ptrCountry
        )
        // 시트 숨기기
        includeCluster.btnCloseCluster.setOnClickListener { v: View? ->
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // 더보기: 전체 목록 다이얼로그
        includeCluster.btnMoreBackground.setFirstClickEvent {
            // The list dialog gets the full sheetItems list, not just the five rows shown, with
            // ptrNo as its selected index.
            val profileInfo = MapUserListFragment()
            profileInfo.selectedIndex = mapData.ptrNo
            profileInfo.users.addAll(sheetItems)
            viewModel.mapCamera.value?.let {
                // mapCamera holds (zoom, bounds), while the list dialog takes the pair reversed,
                // as (bounds, zoom).
                profileInfo.coordinatesZoomData = it.second to it.first
            }
            // When the list dialog closes with a member number, that profile opens and this dialog
            // closes.
            showDialogForResult(profileInfo, dismissListener = { memNo ->
                openProfileFromSheet(memNo as String?)
            })
        }
        // 일반 지도
        btnNormal.setFirstClickEvent {
            // Every map type button goes through applyMapType, which also stores the type as the
            // saved preference.
            applyMapType(GoogleMap.MAP_TYPE_NORMAL)
            btnNormal.fadeIn(true)
        }
        // 위성 지도
        btnSatellite.setFirstClickEvent {
            applyMapType(GoogleMap.MAP_TYPE_SATELLITE)
            btnSatellite.fadeIn(true)
        }
        // 지형 지도
        btnLand.setFirstClickEvent {
            applyMapType(GoogleMap.MAP_TYPE_TERRAIN)
            btnLand.fadeIn(true)
        }
        // zoom in
        zoomIn.setFirstClickEvent {
            zoomCamera(true)
        }
        // zoom out
        zoomOut.setFirstClickEvent {
            zoomCamera(false)
        }
        // ptr 위치
        initLocation.setFirstClickEvent {
            moveToPtrLocation()
        }
    }

    private fun openProfileFromSheet(memNo: String?) {
        // A null result, for example a list dialog closed without a choice, leaves this dialog
        // open.
        memNo?.let {
            openProfile(it)
            dismiss()
        }
    }

    /** Opens the member's profile: the main screen builds its screen for this request and this dialog starts it. */
    private fun openProfile(memNo: String) {
        EventBus.post(ActivityEvent.Profile(memNo).apply { callback = { startActivity(it) } })
    }

    private fun updateDimState(zoom: Float) {
        binding.apply {
            // Zoom is compared for exact equality with the limits set in setupMap, 16 and 2, and
            // only at those values is a button disabled. For example, zoom 15.5 reaches the else
            // branch and re-enables both buttons.
            when (zoom) {
                16f -> { // 최대 확대 → zoom-in dim
                    dimIn.setVisible(true)
                    zoomIn.isClickable = false
                }
                2f -> { // 최소 축소 → zoom-out dim
                    dimOut.setVisible(true)
                    zoomOut.isClickable = false
                }
                else -> { // 일반 → dim 해제
                    zoomIn.isClickable = true
                    dimIn.fadeIn(true)
                    zoomOut.isClickable = true
                    dimOut.fadeIn(true)
                }
            }
        }
    }

    private fun collapseSheet() {
        // Only an expanded sheet is hidden; any other sheet state stays as it is when the map is
        // tapped or dragged.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun moveToPtrLocation() {
        // Jumping to zoom 16 moves the camera off the minimum zoom, so the zoom-out button is
        // re-enabled here.
        binding.dimOut.fadeIn(true)
        binding.zoomOut.isClickable = true
        val loc = mapData.ptrLocation
        val latLng = LatLng(loc.first, loc.second)
        // moveCamera jumps to the partner without animation, at the maximum allowed zoom.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    }

    private fun setupMap(center: Pair<Double, Double>, map: GoogleMap) {
        val moveLatLng = LatLng(center.first, center.second)
        // The camera starts at zoom 13 on the given center, and the stored map type is then
        // applied again so the buttons and the icon match it.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(moveLatLng, 13f))
        applyMapType(viewModel.preference.mapType)
        // zoom 범위 제한
        map.setMaxZoomPreference(16f)
        map.setMinZoomPreference(2f)
        map.uiSettings.apply {
            isMapToolbarEnabled = false
            isCompassEnabled = false
        }

        // The idle listener receives the cluster manager, this fragment and the map, so
        // clusterManager must already exist when setupMap runs.
        map.setOnCameraIdleListener(CameraIdleListener(clusterManager, this, map))
        // 지도를 탭해서 map 터치했을 때
        map.setOnMapClickListener { collapseSheet() }
        // map드래그로 카메라 이동했을 때
        map.setOnCameraMoveListener { collapseSheet() }
    }

    private fun observeViewport() {
        // Each new camera value is passed on to updateCameraBounds, updates the dim state of the
        // zoom buttons and is kept in coordinatorZoom for cluster clicks.
        viewModel.mapCamera.observe { bounds ->
            // 지도 카메라를 ViewModel에 전달
            applyMapBounds(bounds)
            // dim 상태 업데이트
            updateDimState(bounds.first)
            // zoom 추적
            coordinatorZoom = bounds
        }
    }

    private fun applyMapBounds(bounds: Pair<Float, Pair<LatLng, LatLng>>) {
        val zoom = bounds.first
        val nextBounds = bounds.second

        viewModel.updateCameraBounds(zoom, nextBounds)
    }

    private fun observeViewModelFlows(): Job = with(viewModel) {
        // Seven result flows feed four render paths, and every error shows the same network toast.
        // Continent and country results replace all markers, location and detail results are
        // diffed against the previous batch, and the three member-list results open the sheet.
        launchInUiState(continentResult,
            success = { renderContinentClusters(it.result) },
            error = { this@ProfileMapFragment.showToast(CommonR.string.error_network) }
        )
        launchInUiState(countryResult,
            success = { renderCountryClusters(it.result) },
            error = { this@ProfileMapFragment.showToast(CommonR.string.error_network) }
        )
        launchInUiState(locationResult,
            success = { renderLocationClusters(it.result, viewModel.zoomLevel, viewModel.prevZoomLevel) },
            error = { this@ProfileMapFragment.showToast(CommonR.string.error_network) }
        )
        launchInUiState(detailUserResult,
            success = { refreshDetailClusters(it.result.list, viewModel.zoomLevel, viewModel.prevZoomLevel) },
            error = { this@ProfileMapFragment.showToast(CommonR.string.error_network) }
        )
        launchInUiState(clusterUserResult,
            success = { showClusterDetail(it.result.list) },
            error = { this@ProfileMapFragment.showToast(CommonR.string.error_network) }
        )
        launchInUiState(groupUserResult,
            success = { showClusterDetail(it.result.list) },
            error = { this@ProfileMapFragment.showToast(CommonR.string.error_network) }
        )
        launchInUiState(allUserResult,
            success = { showClusterDetail(it.result.list) },
            error = { this@ProfileMapFragment.showToast(CommonR.string.error_network) }
        )
    }

    private fun renderLocationClusters(
        data: List<BaseMarkerData>,
        zoom: Int, prev: Int
    ) {
        // zoom 레벨이 바뀌었을 때 다른 단계의 리스트와 마커를 정리
        if (zoom != prev) {
            continentItems.clear()
            countryItems.clear()
            detailItems.clear()
            clusterManager.clearItems()
            clusterManager.cluster()
        }

        // 전달된 리스트가 비어 있으면 종료
        if (data.isEmpty()) return

        // 현재 리스트가 비었으면 전체 추가
        if (locationItems.isEmpty()) {
            // For the first batch, every item is stored and added under a new
            // ClusterMarkerRenderer that holds the partner's location code and details.
            locationItems.addAll(data)
            clusterManager.clearItems()
            clusterManager.renderer = ClusterMarkerRenderer(
                requireContext(),
                googleMap,
                clusterManager, viewModel
            ).apply {
                locationCode = mapData.ptrLocationCode
                setGender(mapData.ptrGender)
                setNickName(mapData.ptrNickName)
                setDistance(distanceText)
                setAge(mapData.ptrAge)
            }
            if (clusterManager.renderer is ClusterMarkerRenderer) {
                clusterManager.addItems(data)
                clusterManager.cluster()
            }
        } else {
            // 변경된 아이템만 골라서 추가
            val changed = data.subtract(locationItems.toSet()).toList()
            if (changed.isEmpty()) return
            // If the current renderer is not a ClusterMarkerRenderer, nothing is added, yet the
            // stored list is still replaced below.
            if (clusterManager.renderer is ClusterMarkerRenderer) {
                clusterManager.addItems(changed)
                clusterManager.cluster()
            }
            locationItems.clear()
            locationItems.addAll(data)
        }

    }

    private fun renderContinentClusters(data: List<BaseMarkerData>) {
        // Continent results are never diffed: the other lists and all markers are cleared, a new
        // renderer gets the partner's continent codes, and the whole batch is added and clustered.
        countryItems.clear()
        locationItems.clear()
        detailItems.clear()
        clusterManager.clearItems()
        clusterManager.renderer = ClusterMarkerRenderer(
            requireContext(),
            googleMap, clusterManager, viewModel
        ).apply {
            continent = mapData.ptrContinentCode
            continentDetail = mapData.ptrContinentDetailCode
            setGender(mapData.ptrGender)
            setNickName(mapData.ptrNickName)
            setDistance(distanceText)
            setAge(mapData.ptrAge)
        }
        clusterManager.addItems(data)
        clusterManager.cluster()
    }

    private fun renderCountryClusters(data: List<BaseMarkerData>) {
        // This is the same full replacement as renderContinentClusters, keyed by the partner's
        // country code.
        continentItems.clear()
        locationItems.clear()
        detailItems.clear()
        clusterManager.clearItems()
        clusterManager.renderer = ClusterMarkerRenderer(
            requireContext(), googleMap, clusterManager, viewModel
        ).apply {
            countryCode = mapData.ptrCountryCode
            setGender(mapData.ptrGender)
            setNickName(mapData.ptrNickName) // name
            setDistance(distanceText)
            setAge(mapData.ptrAge) // 나이
        }
        clusterManager.addItems(data)
        clusterManager.cluster()
    }

    private suspend fun refreshDetailClusters(
        data: List<BaseMarkerData.DetailClusterMarkerData>,
        zoom: Int, prev: Int
    ) {
        // zoom 레벨이 바뀌었을 때 다른 단계의 리스트와 마커를 정리
        if (zoom != prev) {
            // This is the same level-change reset as in renderLocationClusters; detailItems is
            // kept for diffing.
            continentItems.clear()
            countryItems.clear()
            locationItems.clear()
            clusterManager.clearItems()
            clusterManager.cluster()
        }

        if (data.isEmpty()) return

        if (detailItems.isNotEmpty()) {
            // 새로 추가될 아이템만 마커 이미지를 만들어 추가
            val changed = data.subtract(detailItems.toSet()).toList()
            if (changed.isEmpty()) return
            val manager = clusterManager
            for (item in changed) {
                if (manager.renderer is ProfileClusterRenderer) {
                    val render = manager.renderer as ProfileClusterRenderer
                    render.fetchMarkerIcon(item) { makeBitMapData ->
                        render.loadMarkerIcon(makeBitMapData) { cacheBitMapData ->
                            manager.addItem(cacheBitMapData)
                            manager.cluster()
                        }
                    }
                }
            }
            // detailItems takes the whole new batch at once, before the icon callbacks have added
            // anything.
            detailItems.clear()
            detailItems.addAll(data)
            return
        }

        detailItems.addAll(data)
        val manager = clusterManager
        // For the first batch, the ViewModel's bitmap cache is replaced with an empty map. A new
        // ProfileClusterRenderer then gets the partner's number, age (as count), gender, name and
        // distance.
        viewModel.setBitmapCache(HashMap())
        manager.renderer = ProfileClusterRenderer(
            requireContext(), googleMap, clusterManager, getLifecycleOwner(), viewModel
        ).apply {
            memNo = mapData.ptrNo
            count = mapData.ptrAge
            gender = mapData.ptrGender
            name = mapData.ptrNickName
            distance = distanceText
        }
        for (item in data) {
            if (manager.renderer is ProfileClusterRenderer) {
                val render = manager.renderer as ProfileClusterRenderer
                render.fetchMarkerIcon(item) { makeBitMapData ->
                    render.loadMarkerIcon(makeBitMapData) { cacheBitMapData ->
                        manager.addItem(cacheBitMapData)
                        manager.cluster()
                    }
                }
            }
        }
    }

    private fun setupClusterList(): RecyclerView = with(binding) {
        includeCluster.rvCluster.apply {
            // The cluster sheet lists members top to bottom in adapter order, which puts the
            // partner first.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = clusterAdapter
        }
    }

    private fun bindFilterViews() {
        with(binding) {
            marriageTypeView.setMarriageType(mapData.ptrMarriageType)
            countryFlagView.setCountryCode(mapData.ptrCountryCode)
        }
    }

    fun reportVisibleRegion() {
        // Reads the visible rectangle and the current zoom straight from the map and passes both
        // to requestMapMarkers.
        val projection  = googleMap.projection
        val visible     = projection.visibleRegion
        // 남서(southwest) ~ 북동(northeast) 경계
        val southwest   = visible.latLngBounds.southwest
        val northeast   = visible.latLngBounds.northeast

        val bound = Pair(southwest, northeast)
        val zoom = googleMap.cameraPosition.zoom

        // ViewModel에 줌과 경계 전달
        viewModel.requestMapMarkers(zoom, bound)
    }

    /** 성별에 따라 텍스트 색상 리소스 선택 */
    private fun getGenderColorRes(gender: String?): Int {
        // Any value other than exactly "m", including null or "M", gives the female colour.
        return if (gender == "m") CommonR.color.male else CommonR.color.female
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // clusterManager is created before setupMap, which passes it to the camera idle listener,
        // and before setClusterListeners registers on it.
        this.googleMap = googleMap
        clusterManager = ClusterManager(requireContext(), googleMap)
        // ptr 위치로 카메라 이동
        setupMap(mapData.ptrLocation, googleMap)
        // 클러스터 클릭 리스너
        setClusterListeners()
    }

    private fun setClusterListeners() {
        // A tapped cluster lists only its DetailClusterMarkerData members in the sheet; returning
        // true marks the tap as handled so the library's default action does not run.
        clusterManager.setOnClusterClickListener { cluster: Cluster<BaseMarkerData> ->
            val clusterMarker = cluster.items
                .filterIsInstance<BaseMarkerData.DetailClusterMarkerData>()
            showClusterDetail(clusterMarker)
            true
        }
        clusterManager.setOnClusterItemClickListener { item: BaseMarkerData ->
            when (item) {
                is BaseMarkerData.DetailClusterMarkerData -> {
                    // ptr 회원 마커가 아니면 프로필 열기
                    if (item.memNo != mapData.ptrNo) {
                        // Tapping the partner's own marker does nothing. Any other member goes
                        // through profileOpener with the same bundle keys it checks, with memNo
                        // turned into a string.
                        profileOpener.invoke(
                            bundleOf(
                                "cmd" to "openMarkerProfile",
                                "ptrMemNo" to item.memNo.toString(),
                                "ptrMemNick" to item.memNick
                            )
                        )
                    }
                }

                is BaseMarkerData.ClusterMarkerData -> {
                    // The request level follows the last observed zoom. Below 3, the continent is
                    // selected and "d" is requested; from 3 up to 5, the country is selected and
                    // "a" is requested; at 5 and above, the country and location are selected and
                    // "b" is requested. For example, zoom 4.2 sends "a".
                    if (3f > coordinatorZoom.first) {
                        item.continent?.let { viewModel.selectContinent(it) }
                        item.continentDetail?.let { viewModel.selectContinentDetail(it) }
                        viewModel.requestMapUsers("d", 1, true)
                    } else if (5f > coordinatorZoom.first) {
                        viewModel.selectCountry(item.countryCode)
                        viewModel.requestMapUsers("a", 1, true)
                    } else {
                        viewModel.selectCountry(item.countryCode)
                        viewModel.selectLocation(item.locationCode)
                        viewModel.requestMapUsers("b", 1, true)
                    }
                }
            }
            // Returns true for every item type, so the library's default marker handling never
            // runs.
            true
        }
    }

    private fun showClusterDetail(list: List<BaseMarkerData.DetailClusterMarkerData>) {
        // An empty list leaves both the sheet and sheetItems as they were.
        if (list.isNotEmpty()) {
            sheetItems.clear()
            val detailList = list.toMutableList()
            // ptr 회원을 맨 앞으로
            var ptrMember: BaseMarkerData.DetailClusterMarkerData? = null
            // The loop keeps the last entry whose memNo equals the partner's number, and that
            // entry is moved to the front.
            for (member in detailList) {
                if (member.memNo == mapData.ptrNo) {
                    ptrMember = member
                }
            }
            ptrMember?.let {
                detailList.remove(it)
                detailList.add(0, it)
            }
            // UI용 리스트는 최대 5개로 제한
            val displayList = if (detailList.size >= 5)
                detailList.take(5)
            else
                detailList.take(detailList.size)

            // The sheet opens expanded with the trimmed list.
            clusterAdapter.replaceItems2(displayList.toMutableList())
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // 전체 리스트는 내부 변수에 저장 (다 보여주는 용도)
            sheetItems = detailList.toMutableList()
        }
    }

    /** 줌 인, 아웃 컨트롤 */
    private fun zoomCamera(zoomIn: Boolean) {
        // Each call animates the camera by one zoom level; the 2 to 16 limits from setupMap still
        // apply.
        if (zoomIn) googleMap.animateCamera(CameraUpdateFactory.zoomIn())
        else googleMap.animateCamera(CameraUpdateFactory.zoomOut())
    }

    /**
     * - 실제 GoogleMap에 반영
     * - ViewModel 값을 저장
     */
    private fun setGoogleMapType(mapTypeInt: Int) {
        // Because the type is saved in the preference, setupMap restores the same type the next
        // time the map opens.
        googleMap.mapType = mapTypeInt
        // 새로운 맵 타입을 ViewModel에도 저장
        viewModel.preference.mapType = mapTypeInt
    }

    /**
     * 맵 타입에 따라 버튼 UI 갱신
     *  - 선택되지 않은 버튼을 보여주고 현재 타입 아이콘 변경
     */
    private fun applyMapType(mapType: Int) {
        setGoogleMapType(mapType)
        // Any type other than normal or satellite goes to the terrain branch. Each branch makes
        // the other two type buttons visible and sets the matching icon, but it does not hide the
        // chosen button.
        when (mapType) {
            // 일반지도
            GoogleMap.MAP_TYPE_NORMAL -> binding.apply {
                btnSatellite.setVisible(true)
                btnLand.setVisible(true)
                ivLocation.setImage(CommonR.drawable.ic_map_normal)
            }
            // 위성지도
            GoogleMap.MAP_TYPE_SATELLITE -> binding.apply {
                btnNormal.setVisible(true)
                btnLand.setVisible(true)
                ivLocation.setImage(CommonR.drawable.ic_map_satellite)
            }
            // 지형지도
            else -> binding.apply {
                btnNormal.setVisible(true)
                btnSatellite.setVisible(true)
                ivLocation.setImage(CommonR.drawable.ic_map_land)
            }
        }
    }
}
