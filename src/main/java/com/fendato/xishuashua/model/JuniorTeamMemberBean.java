package com.fendato.xishuashua.model;

/**
 * 团队成员 (paUser/selTeamInfoBySuperiorId). No caller reads more than the common fields.
 */
public class JuniorTeamMemberBean extends BaseResultInfo {
}
