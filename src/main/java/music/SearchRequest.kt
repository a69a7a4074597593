/*
 * Describes one paged music search request, with offset and total open to change.
 */
package music

class SearchRequest(
  val keywords: String,
  val page: Int,
  val uuid: String,
  var offset: Int = 0,
  val pageSize: Int = 50,
  var total: Int = 0
) {
    /**
     * The copy gets every value, so changing offset or total on the copy leaves the original
     * unchanged.
     */
    fun copy(): SearchRequest {
        return SearchRequest(keywords, page, uuid, offset, pageSize, total)
    }
}
