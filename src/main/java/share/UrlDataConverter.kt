/*
 * Turns a flat string map from a push payload into FcmData holding a title, content, a target URL
 * and an image URL. A type of "JSON", in any case, makes the data value a JSON object read for url
 * and img. Any other type, or none, treats data as the URL and takes the image from its img query
 * parameter.
 */
package share

import android.webkit.URLUtil
import androidx.core.net.toUri
import json.JsonNode
import app.push.FcmData
import functional.Mapper
import functional.orDefault

class UrlDataConverter : Mapper<Map<String, String>, FcmData>() {
    override fun map(source: Map<String, String>): FcmData {
        val type: String
        val data: String
        // Keys carry a "data." prefix unless the payload has a top-level "data" entry
        if (!source.containsKey("data")) {
            type = "data.type"
            data = "data.data"
        } else {
            type = "type"
            data = "data"
        }

        val baseUrl: String
        val imgUrl: String
        if (source[type]?.equals("JSON", true) == true) {
            val jsonNode = JsonNode.fromString(source[data].orDefault())
            baseUrl = jsonNode.getString("url")
            imgUrl = jsonNode.getString("img")
        } else {
            baseUrl = source[data].orDefault()
            // guessUrl normalizes the raw value before parsing so its img parameter can be read.
            val uri = URLUtil.guessUrl(source[data].orDefault()).toUri()
            imgUrl = uri.getQueryParameter("img").orDefault()
        }
        return FcmData(
            source["title"].orDefault(),
            source["content"].orDefault(),
            baseUrl,
            URLUtil.guessUrl(imgUrl)
        )
    }
}
