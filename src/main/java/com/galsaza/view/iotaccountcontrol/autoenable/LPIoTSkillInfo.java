package com.galsaza.view.iotaccountcontrol.autoenable;

import java.util.List;

/**
 * A voice skill of the account cloud's project, as the cloud lists it (one element of the
 * skills-by-project "result" array): its id, name and stage, the sign-in data of its account
 * linking (skillAuth) and its example phrases (skillAlexaTalks).
 */
public class LPIoTSkillInfo {
    public String skillId;
    public String skillName;
    public String stage;
    public List<SkillAuth> skillAuth;
    public List<SkillAlexaTalks> skillAlexaTalks;

    /** Account linking of the skill: the voice service's client and where it sends the code. */
    public static class SkillAuth {
        public String clientId;
        public String clientSecret;
        public String linkRedirectUri;
    }
}
