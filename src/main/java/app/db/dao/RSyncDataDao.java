/*
 * Extends the generic keyed DAO contract with explicit delete and insert operations for RSyncData.
 */
package app.db.dao;

import com.talronor.v6.ibardcore.db.models.RSyncData;

public interface RSyncDataDao extends GenericDao<RSyncData, String> {

    void deleteRSyncData(RSyncData RSyncData);

    void insertRSyncData(RSyncData RSyncData);

}
