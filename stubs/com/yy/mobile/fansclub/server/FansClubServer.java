// Stand-in for the fans-club server, which cannot be had here: it keeps clubs in memory by anchor
// uid and answers each fans-club request from that state and the request's fields.
package com.yy.mobile.fansclub.server;

import com.yy.mobile.fansclub.core.FansClubProtocol.PMpAnchorFanClubInfoReq;
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpAnchorFanClubInfoRsp;
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpFanClubAdminReq;
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpFanClubAdminRsp;
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpFanClubChangeNameReq;
import com.yy.mobile.fansclub.core.FansClubProtocol.PMpFanClubChangeNameRsp;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.EntCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansClubServer implements EntCore.Server {

    public static class Member {
        public long uid;
        public String nickname = "";
        public String avatar = "";
        public int score;
        public int level;
    }

    public static class Club {
        public String name = "";
        public String anchorAvatar = "";
        public String anchorNick = "";
        public int ranking;
        public int finished;
        /** Set when the club has a notice for its anchor; sent as the "tips" extension. */
        public String tip = "";
        public boolean renameAllowed = true;
        public String buttonText = "";
        public final List<String> rules = new ArrayList<>();
        /** detail, intimatelist and weekrank. */
        public final Map<String, String> urls = new HashMap<>();
        public final List<Member> members = new ArrayList<>();
    }

    private final Map<Long, Club> mClubs = new HashMap<>();

    public synchronized Club club(long anchorUid) {
        Club club = mClubs.get(anchorUid);
        if (club == null) {
            club = new Club();
            mClubs.put(anchorUid, club);
        }
        return club;
    }

    @Override
    public synchronized Object answer(Object request) {
        if (request instanceof PMpAnchorFanClubInfoReq) {
            return info((PMpAnchorFanClubInfoReq) request);
        } else if (request instanceof PMpFanClubAdminReq) {
            return admin((PMpFanClubAdminReq) request);
        } else if (request instanceof PMpFanClubChangeNameReq) {
            return changeName((PMpFanClubChangeNameReq) request);
        }
        throw new IllegalArgumentException("unknown request " + request);
    }

    private PMpAnchorFanClubInfoRsp info(PMpAnchorFanClubInfoReq req) {
        Club club = club(req.anchorid.longValue());
        List<Member> ranked = new ArrayList<>(club.members);
        ranked.sort((a, b) -> Integer.compare(b.score, a.score));
        int start = req.start.intValue();
        int stop = Math.min(ranked.size(), start + req.limit.intValue());
        PMpAnchorFanClubInfoRsp rsp = new PMpAnchorFanClubInfoRsp();
        for (int i = start; i < stop; i++) {
            Member member = ranked.get(i);
            Map<String, String> record = new HashMap<>();
            record.put("uid", Long.toString(member.uid));
            record.put("nickname", member.nickname);
            record.put("avatar", member.avatar);
            record.put("score", Integer.toString(member.score));
            record.put("rank", Integer.toString(i + 1));
            record.put("level", Integer.toString(member.level));
            rsp.records.add(record);
        }
        rsp.end = new Uint32(stop >= ranked.size() ? 1 : 0);
        rsp.members = new Uint32(ranked.size());
        rsp.ranking = new Uint32(club.ranking);
        rsp.finished = new Uint32(club.finished);
        rsp.clubName = club.name;
        rsp.avatar = club.anchorAvatar;
        rsp.nickName = club.anchorNick;
        rsp.urls.putAll(club.urls);
        for (int i = 0; i < Math.min(3, ranked.size()); i++) {
            rsp.topusers.add(ranked.get(i).avatar);
        }
        if (!club.tip.isEmpty()) {
            rsp.getExtend().put("tips", club.tip);
        }
        return rsp;
    }

    private PMpFanClubAdminRsp admin(PMpFanClubAdminReq req) {
        Club club = club(req.anchorid.longValue());
        PMpFanClubAdminRsp rsp = new PMpFanClubAdminRsp();
        rsp.name = club.name;
        rsp.status = club.renameAllowed ? 1 : 0;
        rsp.btntext = club.buttonText;
        rsp.tips.addAll(club.rules);
        return rsp;
    }

    private PMpFanClubChangeNameRsp changeName(PMpFanClubChangeNameReq req) {
        Club club = club(req.anchorUid.longValue());
        PMpFanClubChangeNameRsp rsp = new PMpFanClubChangeNameRsp();
        if (!club.renameAllowed) {
            rsp.result = 1;
            rsp.tip = "粉丝团名称已修改过，不能再改";
            return rsp;
        }
        club.name = req.name;
        club.renameAllowed = false;
        club.buttonText = "已修改";
        rsp.tip = "粉丝团名称已改为" + req.name;
        rsp.status = 1;
        rsp.btntext = club.buttonText;
        return rsp;
    }
}
