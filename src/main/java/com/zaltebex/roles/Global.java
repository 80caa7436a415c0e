/*
 * Central configuration for the roles package: static power definitions and stat ranges for each
 * role, plus instance tables built in the constructor for role-to-role switch requirements,
 * per-stat reward rules and which item grants which power. The static power maps start empty and
 * are only filled when a Global is constructed, so code reading MPowers, KPowers, SPowers,
 * ArPowers or AlPowers, or the instance powerMappedToRoles view of them, needs at least one
 * instance made first. After the tables are built, the constructor copies the base and scale
 * numbers out of statRequirements into flat double fields, and scale() turns such numbers into
 * whole-number thresholds or rewards for a given stat level.
 */
package com.zaltebex.roles;

import com.zaltebex.roles.Data.ObjectiveObject;
import com.zaltebex.roles.Data.PowerObject;
import com.zaltebex.roles.Data.RoleRequirementStatsObject;
import com.zaltebex.roles.Data.StatObject;
import com.zaltebex.roles.Data.StatRangeObject;
import com.zaltebex.roles.Data.StatRequirementObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mixes static members, shared by every caller, with instance members that each new Global
 * rebuilds from scratch; every construction also re-puts the same entries into the shared static
 * power maps, which leaves their contents and key order unchanged.
 */
public class Global {

    /**
     * A plain relative path with no leading or trailing separator; being a non-final static, any
     * code can reassign it for every user of the class.
     */
    public static String folder = "otherworldlyroles/config";
    /**
     * Each constant carries a JSON file name, read back through getDisplayValue(); name() returns
     * the constant name such as PLAYERDATA, not the file name.
     */
    public enum JSONS {
        POWER("powers.json"),
        ROLES("roles.json"),
        ROLEREQUIREMENTS("roleRequirements.json"),
        STATREQUIREMENTS("statRequirements.json"),
        PLAYERDATA("playerData.json");

        private final String displayValue;

        private JSONS(String displayValue) {
            this.displayValue = displayValue;
        }

        public String getDisplayValue() {
            return displayValue;
        }
    }

    // using them in code ex. 
    // Global.TAGS tag = Global.TAGS.STRENGTH;
    // tag.getTag();
    // which returns strength:
    public enum TAGS {
        /**
         * Each tag is the lower-case role or stat name followed by a colon; the four stat tags
         * equal the names in the stats array with that colon appended.
         */
        ROLE("role:"),
        STRENGTH("strength:"),
        DEXTERITY("dexterity:"),
        CONSTITUTION("constitution:"),
        WISDOM("wisdom:");

        /**
         * Package-private and non-final, so code in this package can change a constant's tag at
         * run time, and since enum constants are single instances the change is seen everywhere
         * that constant is used.
         */
        String t;

        private TAGS(String t) {
            this.t = t;
        }

        public String getTag() {
            return t;
        }
    }

    /**
     * getInt() returns the number given here, which currently equals ordinal(); reordering the
     * constants would change ordinal() but not getInt().
     */
    public enum PACKETTYPES {
        DATA(0),
        POWER(1);

        int t;

        private PACKETTYPES(int t) {
            this.t = t;
        }

        public int getInt() {
            return t;
        }
    }

    /**
     * The four stat names in a fixed order; they match the keys of every stat-range map below and
     * of statRequirements.
     */
    public static String[] stats = {"strength", "dexterity", "constitution", "wisdom"};


    /**
     * Only AOEfreeze is built with "statsHigher" as its third argument; every other power in this
     * class passes "noLimit".
     */
    public static PowerObject AOEfreeze = new PowerObject("freeze", 120, "statsHigher", 1, "strength", 0.25);
    public static PowerObject SummonKnights = new PowerObject("summonKnights", 300, "noLimit", 1, "wisdom", 0.25);
    public static PowerObject Appraise = new PowerObject("appraise", 60, "noLimit", 1, "wisdom", 0.25);
    /**
     * Starts empty and is filled by the constructor under display-name keys such as "AOE freeze",
     * which differ from the name string given to the PowerObject ("freeze"); LinkedHashMap keeps
     * the put order AOE freeze, Summon Knights, Appraise.
     */
    public static Map<String,PowerObject> MPowers = new LinkedHashMap<String, PowerObject>();
    /**
     * Map.of gives an immutable map, so put throws UnsupportedOperationException, and its
     * iteration order is unspecified, unlike the LinkedHashMap power maps; the stats array gives a
     * fixed order instead. Every range in this class has 30 as its second value.
     */
    public static Map<String,StatRangeObject> monarchStats = Map.of(
        "strength", new StatRangeObject(15, 30),
        "dexterity", new StatRangeObject(21, 30),
        "constitution", new StatRangeObject(25, 30),
        "wisdom", new StatRangeObject(20, 30)
    );

    
    /**
     * CosmicSwing is the only power in this class created with 2 as its fourth argument; all the
     * others use 1.
     */
    public static PowerObject CosmicSwing = new PowerObject("cosmicSwing",300, "noLimit", 2, "strength", 0.25);
    public static PowerObject VerticalSlash = new PowerObject("verticalSlash", 120, "noLimit", 1, "strength", 0.25);
    public static PowerObject EnhancedStrength = new PowerObject("enhancedStrength", 300, "noLimit", 1, "wisdom", 0.25);
    /**
     * Filled by the constructor in the order Cosmic Swing, Vertical Slash, Enhanced Strength.
     */
    public static Map<String,PowerObject> KPowers = new LinkedHashMap<String, PowerObject>();
    public static Map<String,StatRangeObject> knightStats = Map.of(
        "strength", new StatRangeObject(20, 30),
        "dexterity", new StatRangeObject(15, 30),
        "constitution", new StatRangeObject(18, 30),
        "wisdom", new StatRangeObject(15, 30)
    );
    

    public static PowerObject FireBall = new PowerObject("fireBall", 60, "noLimit", 1, "wisdom", 0.25);
    public static PowerObject Flood = new PowerObject("flood", 120, "noLimit", 1, "wisdom", 0.25);
    /**
     * The field name and the map key "Raise The Dead" differ from the name string
     * "summonSkeletons" it is built with; powersMappedToItems refers to it by the map key, not by
     * this string.
     */
    public static PowerObject RaiseTheDead = new PowerObject("summonSkeletons", 300, "noLimit", 1, "wisdom", 0.25);
    public static Map<String,PowerObject> SPowers = new LinkedHashMap<String, PowerObject>();
    public static Map<String,StatRangeObject> sorcererStats = Map.of(
        "strength", new StatRangeObject(10, 30),
        "dexterity", new StatRangeObject(20, 30),
        "constitution", new StatRangeObject(15, 30),
        "wisdom", new StatRangeObject(20, 30)
    );

    
    public static PowerObject ArrowBarrage = new PowerObject("arrowBarrage", 120, "noLimit", 1, "dexterity", 0.25);
    public static PowerObject Snipe = new PowerObject("snipe", 300, "noLimit", 1, "dexterity", 0.25);
    public static PowerObject RapidFire = new PowerObject("rapidFire", 120, "noLimit", 1, "dexterity", 0.25);
    public static Map<String,PowerObject> ArPowers = new LinkedHashMap<String, PowerObject>();
    public static Map<String,StatRangeObject> archerStats = Map.of(
        "strength", new StatRangeObject(10, 30),
        "dexterity", new StatRangeObject(20, 30),
        "constitution", new StatRangeObject(10, 30),
        "wisdom", new StatRangeObject(10, 30)
    );

    
    /**
     * The three powers named in the comment in AlchemistController; their name strings lack the
     * "AOE" prefix that their AlPowers keys carry.
     */
    public static PowerObject AOEMoltenIron = new PowerObject("moltenIron", 120, "noLimit", 1, "wisdom", 0.25);
    public static PowerObject AOEPoison = new PowerObject("poison", 300, "noLimit", 1, "dexterity", 0.25);
    public static PowerObject AOEHealTeam = new PowerObject("healTeam", 120, "noLimit", 1, "dexterity", 0.25);
    public static Map<String,PowerObject> AlPowers = new LinkedHashMap<String, PowerObject>();
    public static Map<String,StatRangeObject> alchemistStats = Map.of(
        "strength", new StatRangeObject(10, 30),
        "dexterity", new StatRangeObject(15, 30),
        "constitution", new StatRangeObject(15, 30),
        "wisdom", new StatRangeObject(20, 30)
    );

    /**
     * Human has a stat range for every stat but no power map: powerMappedToRoles has no "Human"
     * key, so a get on it for Human returns null.
     */
    public static Map<String,StatRangeObject> humanStats = Map.of(
        "strength", new StatRangeObject(10, 30),
        "dexterity", new StatRangeObject(10, 30),
        "constitution", new StatRangeObject(10, 30),
        "wisdom", new StatRangeObject(10, 30)
    );
    /**
     * Instance field, built by its initializer before the constructor body runs, so on the first
     * construction it is created while the static power maps are still empty; it holds references
     * to those maps, so the puts made later in the constructor show through it.
     */
    public Map<String, Map<String, PowerObject>> powerMappedToRoles = Map.of(
        "Monarch",MPowers,"Knight",KPowers,
        "Sorcerer",SPowers,"Archer",ArPowers,"Alchemist",AlPowers);
    
    /**
     * Six roles, each a StatObject over the matching stat-range map; only Monarch is built with
     * true as the second argument. Static and immutable, so it is complete as soon as the class
     * loads, unlike the power maps.
     */
    public static Map<String, StatObject> roles = Map.of(
        "Monarch", new StatObject(Global.monarchStats,true),
        "Knight", new StatObject(Global.knightStats,false),
        "Sorcerer", new StatObject(Global.sorcererStats,false),
        "Human", new StatObject(Global.humanStats,false),
        "Archer", new StatObject(Global.archerStats,false),
        "Alchemist", new StatObject(Global.alchemistStats,false)
    );

    /**
     * Filled with 25 entries in the constructor; no key ends in ">Monarch" and none pairs a role
     * with itself, so a get for such a pair returns null.
     */
    public Map<String, RoleRequirementStatsObject> roleRequirements = new HashMap<String, RoleRequirementStatsObject>();

    /**
     * Keyed by the names in stats; the flat fields below are read out of these four entries at the
     * end of the constructor.
     */
    public Map<String, StatRequirementObject> statRequirements = new HashMap<String, StatRequirementObject>();

    /**
     * Item name to power display name; each value is a key of exactly one power map, so finding
     * the PowerObject for an item takes two lookups, this map and then the right role's power map.
     */
    public Map<String, String> powersMappedToItems = new HashMap<String, String>();
    /**
     * Flat copies set at the end of the constructor; as primitive fields they do not follow later
     * changes to statRequirements, and assigning them does not change statRequirements.
     */
    public double strRewardScale;
    public double dexRewardScale;
    public double consRewardScale;
    public double wisRewardScale;
    public double strRewardBase;
    public double dexRewardBase;
    public double consRewardBase;
    public double wisRewardBase;
    /**
     * Requirement bases are the single amount stored under "zombie", "blocks", "hearts" and
     * "count": 50, 100, 10 and 20; requirement scales are each objective's own scale.
     */
    public double strRequirementBase;
    public double dexRequirementBase;
    public double consRequirementBase;
    public double wisRequirementBase;
    public double strRequirementScale;
    public double dexRequirementScale;
    public double consRequirementScale;
    public double wisRequirementScale;
    /**
     * Builds the instance tables and fills the static power maps, then reads numbers back; the
     * read-back steps must stay after the statRequirements puts, because a chained get on a
     * missing key returns null and the next call on it throws NullPointerException.
     */
    public Global()
    {
        //key is "current role>target role" (ex. player is knight and trying to get sorcerer: "Knight>Sorcerer")
        roleRequirements.put("Knight>Sorcerer",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.15,"minConstitutionScale",0.1,"minDexterityScale", 0.15,"minWisdomScale",0.2)));
        // Every entry supplies all four keys minStrengthScale, minConstitutionScale,
        // minDexterityScale and minWisdomScale; each transition into Human uses 0.1 for all four.
        roleRequirements.put("Knight>Human",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.1,"minConstitutionScale",0.1,"minDexterityScale", 0.1,"minWisdomScale",0.1)));
        roleRequirements.put("Knight>Archer",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.15,"minConstitutionScale",0.1,"minDexterityScale", 0.2,"minWisdomScale",0.1)));
        roleRequirements.put("Knight>Alchemist",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.2,"minConstitutionScale",0.15,"minDexterityScale", 0.15,"minWisdomScale",0.25)));
        roleRequirements.put("Sorcerer>Knight",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.25,"minConstitutionScale",0.2,"minDexterityScale", 0.15,"minWisdomScale",0.1)));
        roleRequirements.put("Sorcerer>Human",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.1,"minConstitutionScale",0.1,"minDexterityScale", 0.1,"minWisdomScale",0.1)));
        roleRequirements.put("Sorcerer>Archer",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.15,"minConstitutionScale",0.1,"minDexterityScale", 0.2,"minWisdomScale",0.1)));
        roleRequirements.put("Sorcerer>Alchemist",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.2,"minConstitutionScale",0.1,"minDexterityScale", 0.1,"minWisdomScale",0.2)));
        roleRequirements.put("Human>Knight",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.2,"minConstitutionScale",0.15,"minDexterityScale", 0.15,"minWisdomScale",0.15)));
        roleRequirements.put("Human>Sorcerer",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.15,"minConstitutionScale",0.1,"minDexterityScale", 0.15,"minWisdomScale",0.2)));
        roleRequirements.put("Human>Archer",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.15,"minConstitutionScale",0.1,"minDexterityScale", 0.15,"minWisdomScale",0.1)));
        roleRequirements.put("Human>Alchemist",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.15,"minConstitutionScale",0.1,"minDexterityScale", 0.15,"minWisdomScale",0.25)));
        roleRequirements.put("Archer>Knight",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.2,"minConstitutionScale",0.15,"minDexterityScale", 0.1,"minWisdomScale",0.1)));
        roleRequirements.put("Archer>Sorcerer",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.15,"minConstitutionScale",0.1,"minDexterityScale", 0.1,"minWisdomScale",0.2)));
        roleRequirements.put("Archer>Human",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.1,"minConstitutionScale",0.1,"minDexterityScale", 0.1,"minWisdomScale",0.1)));
        roleRequirements.put("Archer>Alchemist",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.15,"minConstitutionScale",0.1,"minDexterityScale", 0.1,"minWisdomScale",0.2)));
        roleRequirements.put("Alchemist>Knight",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.2,"minConstitutionScale",0.15,"minDexterityScale", 0.15,"minWisdomScale",0.1)));
        roleRequirements.put("Alchemist>Sorcerer",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.1,"minConstitutionScale",0.1,"minDexterityScale", 0.15,"minWisdomScale",0.2)));
        roleRequirements.put("Alchemist>Human",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.1,"minConstitutionScale",0.1,"minDexterityScale", 0.1,"minWisdomScale",0.1)));
        roleRequirements.put("Alchemist>Archer",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.15,"minConstitutionScale",0.15,"minDexterityScale", 0.2,"minWisdomScale",0.1)));
        // Monarch appears only as a source role: these five rows let a Monarch move to each other
        // role, Human included, while no row leads back to Monarch.
        roleRequirements.put("Monarch>Knight",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.2,"minConstitutionScale",0.15,"minDexterityScale", 0.15,"minWisdomScale",0.1)));
        roleRequirements.put("Monarch>Sorcerer",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.1,"minConstitutionScale",0.1,"minDexterityScale", 0.15,"minWisdomScale",0.2)));
        roleRequirements.put("Monarch>Human",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.1,"minConstitutionScale",0.1,"minDexterityScale", 0.1,"minWisdomScale",0.1)));
        roleRequirements.put("Monarch>Archer",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.15,"minConstitutionScale",0.15,"minDexterityScale", 0.2,"minWisdomScale",0.1)));
        roleRequirements.put("Monarch>Alchemist",new RoleRequirementStatsObject(Map.of("minStrengthScale",0.15,"minConstitutionScale",0.15,"minDexterityScale", 0.1,"minWisdomScale",0.2)));

        // key : the name of the power ex. "AOE freeze" : AOEfreeze
        MPowers.put("AOE freeze", Global.AOEfreeze);
        MPowers.put("Summon Knights", Global.SummonKnights);
        MPowers.put("Appraise", Global.Appraise);

        // On a later construction, re-putting a key replaces its value with the same static object
        // and, in a LinkedHashMap, keeps the key's original position.
        KPowers.put("Cosmic Swing", Global.CosmicSwing);
        KPowers.put("Vertical Slash", Global.VerticalSlash);
        KPowers.put("Enhanced Strength", Global.EnhancedStrength);

        SPowers.put("Fire Ball", Global.FireBall);
        SPowers.put("Flood", Global.Flood);
        SPowers.put("Raise The Dead", Global.RaiseTheDead);

        ArPowers.put("Arrow Barrage", Global.ArrowBarrage);
        ArPowers.put("Snipe", Global.Snipe);
        ArPowers.put("Rapid Fire", Global.RapidFire);

        AlPowers.put("AOE Molten Iron", Global.AOEMoltenIron);
        AlPowers.put("AOE Poison", Global.AOEPoison);
        AlPowers.put("AOE Heal Team", Global.AOEHealTeam);

        //key is the stat name
        //obj: rewardpoints(how many of these points needed until new stat levels up), scale(how much to scale up by each time stat goes up this much more points will be required to level up again)
        //objectives: whats the player have to do to get to next rewardpoints
        //obj: requirements(what is required to get to the next reward point), scale(how much to scale up requirements by each time a reward point is earned)
        StatRequirementObject strength = new StatRequirementObject(2, 0.20,
            Map.of(
                "kill", new ObjectiveObject(Map.of(
                    "zombie",50.0), 0.20)));
        // Each stat has one objective with one requirement entry, all built with 2 and 0.20; the
        // read-back lines at the end use these exact keys, so renaming "run" or "blocks" means
        // changing those lines too.
        StatRequirementObject dexterity = new StatRequirementObject(2, 0.20,
            Map.of(
                "run", new ObjectiveObject(Map.of(
                    "blocks", 100.0), 0.20)));
        StatRequirementObject constitution = new StatRequirementObject(2,0.20,
            Map.of(
                "takeDamage", new ObjectiveObject(Map.of(
                    "hearts", 10.0), 0.20)));
        StatRequirementObject wisdom = new StatRequirementObject(2, 0.20,
            Map.of(
                        "makeBooks", new ObjectiveObject(Map.of(
                            "count", 20.0), 0.20)));
        
        // Put under the same names as in stats; the read-back lines below rely on these four keys
        // being present.
        statRequirements.put("strength", strength);
        statRequirements.put("dexterity", dexterity);
        statRequirements.put("constitution", constitution);
        statRequirements.put("wisdom", wisdom);
        //tie power to an item
        powersMappedToItems.put("Ring Of Intimidation","AOE freeze");
        powersMappedToItems.put("Ring Of The Summoner", "Summon Knights");
        powersMappedToItems.put("Ring Of Appraisal", "Appraise");

        powersMappedToItems.put("Collosal Sword", "Cosmic Swing");
        powersMappedToItems.put("Great Sword", "Vertical Slash");
        powersMappedToItems.put("Ring Of Strengthening", "Enhanced Strength");

        powersMappedToItems.put("Scroll Of Fire", "Fire Ball");
        powersMappedToItems.put("Scroll Of Water", "Flood");
        powersMappedToItems.put("Forbidden Scroll Of Summoning", "Raise The Dead");

        // Keys are item names with spaces and capitals; HashMap matches keys with equals, so a
        // lookup must use exactly the same spelling and case.
        powersMappedToItems.put("Hwcha", "Arrow Barrage");
        powersMappedToItems.put("Mongol Composite Bow", "Snipe");
        powersMappedToItems.put("Qing Bow", "Rapid Fire");

        powersMappedToItems.put("Barrel Of Lava", "AOE Molten Iron");
        powersMappedToItems.put("Barrel Of Poison", "AOE Poison");
        powersMappedToItems.put("Barrel Of Healing", "AOE Heal Team");

        // Copies of each stat's reward fields; these reads rely on all four statRequirements puts
        // above having run.
        strRewardScale = statRequirements.get("strength").scale;
        dexRewardScale = statRequirements.get("dexterity").scale;
        consRewardScale = statRequirements.get("constitution").scale;
        wisRewardScale = statRequirements.get("wisdom").scale;

        strRewardBase = statRequirements.get("strength").point;
        dexRewardBase = statRequirements.get("dexterity").point;
        consRewardBase = statRequirements.get("constitution").point;
        wisRewardBase = statRequirements.get("wisdom").point;

        // Unboxes the Double stored under "zombie"; if the objective or requirement key above were
        // renamed, a get would return null and this line would throw NullPointerException.
        strRequirementBase = statRequirements.get("strength").objectives.get("kill").requirements.get("zombie");

        dexRequirementBase = statRequirements.get("dexterity").objectives.get("run").requirements.get("blocks");

        consRequirementBase = statRequirements.get("constitution").objectives.get("takeDamage").requirements.get("hearts");

        wisRequirementBase = statRequirements.get("wisdom").objectives.get("makeBooks").requirements.get("count");

        // Objective scales come from each ObjectiveObject, separate from the stat-level scale
        // copied into the RewardScale fields.
        strRequirementScale = statRequirements.get("strength").objectives.get("kill").scale;

        dexRequirementScale = statRequirements.get("dexterity").objectives.get("run").scale;

        consRequirementScale = statRequirements.get("constitution").objectives.get("takeDamage").scale;

        wisRequirementScale = statRequirements.get("wisdom").objectives.get("makeBooks").scale;
       
    }


    //scales base by stat * scale; requirements round up, rewards round down
    public int scale(double base, int stat, double scale, boolean isReq)
    {
        // For base 10, stat 3 and scale 0.25 the product is 7.5, so a requirement gives 8 and a
        // reward gives 7; a stat of 0 gives 0 either way. Products beyond int range clamp to
        // Integer.MAX_VALUE or Integer.MIN_VALUE on the cast.
        if(isReq)
        {
            return (int)Math.ceil(base * (stat * scale));
        }
        // Math.floor before the cast differs from plain truncation only for negative products:
        // -2.5 floors to -3, while the cast alone would give -2.
        return (int)Math.floor(base * (stat * scale)); 
    }

}
