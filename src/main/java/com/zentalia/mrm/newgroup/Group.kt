/*
 * Serializable holder for one group's ids, name, type codes, first-device uuid, slave list and
 * update time.
 */
package com.zentalia.mrm.newgroup

import java.io.Serializable

class Group : Serializable {

    var group_type = 0
    var type = 0
    var group_name: String? = ""
    var group_id: String? = ""

    var slavelist: ArrayList<Slave>? = arrayListOf()

    var uuid: String? = ""
    var current_group_id: String? = ""

    var update_time = ""

}
