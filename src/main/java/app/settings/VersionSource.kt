package app.settings

import com.quavalio.taillist.domain.entities.VersionEntity
import rg.b0_2

/**
 * Remote and local versions come back as the same entity type, each wrapped in b0_2.
 */
interface VersionSource {
    fun getRemoteVersion(): b0_2<VersionEntity>

    fun getLocalVersion(): b0_2<VersionEntity>
}
