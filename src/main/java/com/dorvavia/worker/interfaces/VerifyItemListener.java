/*
 * Pass and abandon callbacks, each receiving the TeamMemberBean of the affected row.
 */
package com.dorvavia.worker.interfaces;

import com.dorvavia.worker.model.resp.TeamMemberBean;

public interface VerifyItemListener {
    void onItemPass(TeamMemberBean orderBean);
    void onItemAbandon(TeamMemberBean orderBean);
}
