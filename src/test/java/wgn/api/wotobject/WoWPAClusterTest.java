package wgn.api.wotobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import wgn.api.authorization.AuthorizationProvider;
import wgn.api.persistence.ClusterPrefix;

/**
 * The one host setting: "wgn.api.host" points every API and sign-in host of both cluster families
 * at one server; without it each region keeps its own host. Keys pair the twins by region.
 */
public class WoWPAClusterTest {

    @After
    public void tearDown() {
        System.clearProperty(WoWPACluster.HOST_PROPERTY);
    }

    @Test
    public void regionsKeepTheirOwnHostsWithoutTheSetting() {
        System.clearProperty(WoWPACluster.HOST_PROPERTY);

        assertEquals("api-east.example", WoWPACluster.RU.getApiServer());
        assertEquals("api-central.example", WoWPACluster.EU.getAuthServer());
        assertEquals("api-west.example", WoTACluster.COM.getApiServer());
    }

    @Test
    public void theSettingPointsEveryHostAtOneServer() {
        System.setProperty(WoWPACluster.HOST_PROPERTY, "127.0.0.1:8443");

        for (Cluster cluster : new Cluster[] {WoWPACluster.COM, WoTACluster.EU}) {
            assertEquals("127.0.0.1:8443", cluster.getApiServer());
            assertEquals("127.0.0.1:8443", cluster.getAuthServer());
            assertEquals("127.0.0.1:8443", cluster.getTrunkApiServer());
            assertEquals("127.0.0.1:8443", cluster.getStableAuthServer());
        }
        assertTrue(AuthorizationProvider.getAuthUrl(WoWPACluster.EU, 0)
                .startsWith("https://127.0.0.1:8443/wot/auth/login/?display=popup&application_id="));
    }

    /** auth/prolongate goes to the tanks twin of the stored cluster, and legacy keys had no prefix. */
    @Test
    public void twinsArePairedByRegion() {
        assertSame(WoTACluster.EU, ClusterPrefix.translateToWoTA(WoWPACluster.EU));
        assertSame(WoWPACluster.COM, ClusterPrefix.translateToWoWPA(WoTACluster.COM));
        assertSame(WoWPACluster.RU, ClusterPrefix.getClusterByKey("wowpa_ru"));
        assertSame(WoTACluster.RU, ClusterPrefix.getClusterByKey("ru"));
    }
}
