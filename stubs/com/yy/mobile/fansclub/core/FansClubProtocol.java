// Stand-in for the app's fans-club protocol: the request and response classes, with the fields that
// the module and the server stand-in use.
package com.yy.mobile.fansclub.core;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FansClubProtocol {
    private FansClubProtocol() {
    }

    public static class PMpAnchorFanClubInfoReq {
        public Uint32 anchorid = new Uint32(0);
        public Uint32 start = new Uint32(0);
        public Uint32 limit = new Uint32(0);

        public void setAnchorid(Uint32 anchorid) {
            this.anchorid = anchorid;
        }

        public void setStart(Uint32 start) {
            this.start = start;
        }

        public void setLimit(Uint32 limit) {
            this.limit = limit;
        }
    }

    public static class PMpAnchorFanClubInfoRsp {
        public Uint32 result = new Uint32(0);
        public Uint32 members = new Uint32(0);
        public Uint32 ranking = new Uint32(0);
        public Uint32 finished = new Uint32(0);
        public Uint32 end = new Uint32(0);
        public String clubName = "";
        public String avatar = "";
        public String nickName = "";
        public Map<String, String> urls = new HashMap<>();
        public List<String> topusers = new ArrayList<>();
        public List<Map<String, String>> records = new ArrayList<>();
        private final Map<String, String> extend = new HashMap<>();

        public Map<String, String> getExtend() {
            return extend;
        }
    }

    public static class PMpFanClubAdminReq {
        public Uint32 anchorid = new Uint32(0);

        public void setAnchorid(Uint32 anchorid) {
            this.anchorid = anchorid;
        }
    }

    public static class PMpFanClubAdminRsp {
        public String name = "";
        public int status;
        public String btntext = "";
        public List<String> tips = new ArrayList<>();
    }

    public static class PMpFanClubChangeNameReq {
        public Uint32 anchorUid = new Uint32(0);
        public String name = "";

        public void setAnchorUid(Uint32 anchorUid) {
            this.anchorUid = anchorUid;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class PMpFanClubChangeNameRsp {
        public int result;
        public String tip = "";
        public int status;
        public String btntext = "";
    }
}
