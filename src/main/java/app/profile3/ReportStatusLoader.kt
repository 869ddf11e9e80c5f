/*
 * Sends a caller-built request body to the report-status call, wrapped by flowRestApiResult.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.common_util.extension.flowRestApiResult
import okhttp3.RequestBody

class ReportStatusLoader(private val repository: AppApiService) {

	fun fetchReportStatus(
		param: RequestBody
	) = repository.getReportStatus(param).flowRestApiResult()
}
