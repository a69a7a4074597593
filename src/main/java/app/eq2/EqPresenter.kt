/*
 * Defines the EQ requests a screen can make: load or save settings, read or set bands, and turn EQ
 * on or off.
 */
package app.eq2

interface EqPresenter {
    fun loadEq(source: String?, deviceId: String?, eqId: String?)

    fun loadBandList(deviceId: String?)

    fun loadBand(band: String?, deviceId: String?, releaseLoading: Boolean)

    fun saveEq(params: String?)

    fun enableEq(id: String?)

    fun setBand(params: String?)

    fun disableEq(deviceId: String?, eqId: String?)
}
