package com.galsaza.view.pagesmsccontent.remote

/** Type codes of the remote pairing report (RemotePairingSituationItem.type). */
object RemotePairingType {
    /** The remote paired (RemoteConstants.CODE_2). */
    @JvmStatic
    fun pairingSuccessType(): Int = RemoteConstants.CODE_2
}
