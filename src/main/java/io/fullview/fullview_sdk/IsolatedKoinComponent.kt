/*
 * Overrides getKoin so every implementer resolves its dependencies from IsolatedKoinContext.koin
 * rather than the global Koin context.
 */
package io.fullview.fullview_sdk

import androidx.annotation.Keep
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import unnamed.IsolatedKoinContext

@Keep
interface IsolatedKoinComponent : KoinComponent {
    @Keep
    override fun getKoin(): Koin {
        return IsolatedKoinContext.koin
    }
}
