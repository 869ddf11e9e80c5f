/*
 * Shows a fixed-height horizontal strip of GIF thumbnails for a chat room. It loads featured GIFs
 * by default and search results when the query changes. Each successful result in
 * roomState.loadGifState is added to a local list. A debounced query change clears that list and
 * asks for search results, or resets to featured GIFs when the query is empty. Scrolling to the
 * end asks for the next page in the current mode, and tapping an item reports it and resets the
 * local state.
 */
package app.chat.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.loadstate.MessageRoomState
import app.messagechat.GifListStatus
import com.zaldebex.global.common_model.message.GifItemData
import com.zaldebex.global.common_util.extension.isNotBlankString
import component.dialog.DotsLoadingLottie
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter

@Composable
fun GifList(
    roomState: MessageRoomState,
    searchQuery: String,
    loadFeaturedGifList: () -> Unit,
    loadSearchedGifList: (String) -> Unit,
    resetGifList: () -> Unit,
    onClickGifItemData: (GifItemData) -> Unit
) {
    val listState = rememberLazyListState()
    // Collects every page delivered through loadGifState; it is emptied only by a new query or a
    // tap.
    var list by remember {
        mutableStateOf<List<GifItemData>>(emptyList())
    }
    var isFeaturedMode by remember { mutableStateOf(true) }
    // derivedStateOf means the paging effect below restarts only when the first visible index
    // changes, not on every scroll pixel.
    val firstVisibleIndex by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }
    var isSearchActive by remember { mutableStateOf(false) }
    // Starts true so paging waits for the first successful load; nothing here sets it back to
    // true.
    var isLoading by remember { mutableStateOf(true) }
    // Keyed on the state object, so each new Success value adds its gifList once; other statuses
    // leave the list unchanged.
    LaunchedEffect(roomState.loadGifState){
        roomState.loadGifState?.run {
            when(status){
                is GifListStatus.Success ->{
                    list += gifList
                    isLoading = false
                }
                else ->{ }
            }
        }
    }

    LaunchedEffect(searchQuery) {
        // The first run only arms the search; queries are collected from the next change on.
        if (isSearchActive) { snapshotFlow { searchQuery }
                .filter { it.isNotBlankString() || it.isEmpty() }
                .debounce(500L)
                .collectLatest { query ->
                    list = emptyList()
                    // The filter above drops whitespace-only text, so only a real query or a fully
                    // cleared field reaches here; an empty field goes back to featured mode
                    // through resetGifList.
                    if(query.length>0){
                        isFeaturedMode = false
                        loadSearchedGifList(searchQuery)
                        listState.scrollToItem(0)
                    } else {
                        isFeaturedMode = true
                        resetGifList()
                    }
                }
        }else{
            isSearchActive = true
        }
    }

    LaunchedEffect(firstVisibleIndex) {
        // Requests more once the visible items reach the end of the list. For example, first index
        // 10 with 5 items visible and 15 in the list gives 15 >= 15.
        if (firstVisibleIndex + listState.layoutInfo.visibleItemsInfo.size >= list.size && !isLoading) {
            if(isFeaturedMode){
                isFeaturedMode = true
                loadFeaturedGifList()
            }else{
                isFeaturedMode = false
                loadSearchedGifList(searchQuery)
            }
        }
    }
    Box(
        Modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(Color.White),
        contentAlignment = Alignment.TopStart) {
        // Idle shows a loading animation; any other status, including a null state, shows the
        // list.
        when(roomState.loadGifState?.status){
            is GifListStatus.Idle -> {
                DotsLoadingLottie(Modifier.align(Alignment.Center))
            }
            else ->{
                LazyRow (
                    state=listState,
                    contentPadding = PaddingValues(start = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    items(list.size) {
                        // A tap reports the item, clears the list, returns to featured mode and
                        // disarms search, so the next query change only re-arms it.
                        GifItem(list[it], onClickGifItem = {
                            onClickGifItemData(list[it])
                            list = emptyList()
                            isSearchActive = false
                            isFeaturedMode = true
                        })
                    }
                }
            }
        }
    }
}
