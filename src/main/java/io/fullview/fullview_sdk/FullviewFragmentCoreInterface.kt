/*
 * Declares register, logout, and co-browse request and cancel, the same calls Fullview forwards to
 * its current fragment.
 */
package io.fullview.fullview_sdk

interface FullviewFragmentCoreInterface {
	fun register(
		organisationId: String,
		userId: String,
		deviceId: String,
		name: String,
		email: String,
		region: Region
	)

	fun logout()

	fun requestCoBrowse()

	fun cancelCoBrowseRequest()
}
