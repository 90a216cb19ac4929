package app.settings

import com.quavalio.taillist.domain.entities.VersionEntity
import io.reactivex.Observable

/**
 * Remote and local versions come back as the same entity type, each wrapped in an Observable.
 */
interface VersionSource {
    fun getRemoteVersion(): Observable<VersionEntity>

    fun getLocalVersion(): Observable<VersionEntity>
}
