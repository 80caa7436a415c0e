/*
 * Loads and saves the mod's JSON data files, kept in a folder under the running server's world
 * root directory. read picks a file by the enum constant and parses it with Gson into a typed map.
 * It then returns a new handler that holds only that one map, with the others null, and the
 * getters hand that map back. write creates the file if it is absent and serializes data from
 * Global, or the player map it is given. A non-empty file is left alone when no player map is
 * passed. Both methods print and swallow exceptions, and read then returns null.
 */
package com.zaltebex.roles.Data;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zaltebex.roles.Global;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

public class JsonHandler {
    //For Powers
    private Map<String, Map<String, PowerObject>> powers;

    //For Roles
    private Map<String, StatObject> roles;

    //For Role Requirement Stats
    private Map<String, RoleRequirementStatsObject> roleRequirements;

    //For Stat Requirements
    private Map<String, StatRequirementObject> statRequirements;

    //For Player Data
    private Map<String, PlayerStatsObject> playerStats;

    /**
     * Both read and write resolve the world root through this server, so it must be non-null
     * before either is called.
     */
    public MinecraftServer server;

    /**
     * Instance that write serializes role requirement and stat requirement data from.
     */
    Global global = new Global();

    /**
     * Handler with no maps, used only to call read or write; every getter returns null on it.
     */
    public JsonHandler(MinecraftServer mcserver){
        this.server = mcserver;
    }

    /**
     * A null argument leaves the matching field at its default null, which is how read builds a
     * handler carrying just the one map it parsed.
     */
    public JsonHandler(
            @Nullable Map<String, Map<String, PowerObject>> powers,
            @Nullable Map<String, StatObject> roles,
            @Nullable Map<String, RoleRequirementStatsObject> roleRequirements,
            @Nullable Map<String, StatRequirementObject> statRequirements,
            @Nullable Map<String, PlayerStatsObject> playerStats,
            MinecraftServer mcserver){

        if (powers != null) {
            this.powers = powers;
        }
        if (roles != null){
            this.roles = roles;
        }
        if (roleRequirements != null) {
            this.roleRequirements = roleRequirements;
        }
        if (statRequirements != null) {
            this.statRequirements = statRequirements;
        }
        if (playerStats != null) {
            this.playerStats = playerStats;
        }
        this.server = mcserver;
    }

    /**
     * Returns a new handler rather than filling this one. For example, read(ROLES) parses the
     * roles file as Map<String, StatObject>, and the result's roles() gives that map while its
     * other getters give null. A missing file makes FileReader throw, and the catch below turns
     * that into a null return, as it does for malformed JSON.
     */
    public JsonHandler read(Global.JSONS jsonType){
        File location = null;
        int type = -1;

        Path path = this.server.getWorldPath(LevelResource.ROOT);
        File folder = new File(path.toFile(), Global.folder);
        // mkdirs creates any missing folders and its result is ignored, so a failure only surfaces
        // as an exception when the reader opens the file.
        folder.mkdirs();

        // type records the chosen case so that the switch inside the try knows which TypeToken to
        // parse with.
        switch (jsonType) {
            case POWER:
                location = new File(folder, Global.JSONS.POWER.getDisplayValue());
                type = 0;
                break;
            case ROLES:
                location = new File(folder, Global.JSONS.ROLES.getDisplayValue());
                type = 1;
                break;
            case ROLEREQUIREMENTS:
                location = new File(folder, Global.JSONS.ROLEREQUIREMENTS.getDisplayValue());
                type = 2;
                break;
            case STATREQUIREMENTS:
                location = new File(folder,Global.JSONS.STATREQUIREMENTS.getDisplayValue());
                type = 3;
                break;
            case PLAYERDATA:
                location = new File(folder, Global.JSONS.PLAYERDATA.getDisplayValue());
                type = 4;
                break;
        }

        Gson gson = new Gson();

        // try-with-resources closes the reader on every return and exception path. An empty file
        // makes Gson return null, leaving even the requested map null.
        try (FileReader reader = new FileReader(location)){
            switch (type) {
                case 0:
                    // The anonymous TypeToken subclass captures the full generic type, so Gson
                    // builds PowerObject values inside the nested maps instead of plain maps.
                    return new JsonHandler(gson.fromJson(reader, new TypeToken<Map<String, Map<String, PowerObject>>>(){}.getType()), null, null, null, null, this.server);
                case 1:
                    return new JsonHandler(null, gson.fromJson(reader, new TypeToken<Map<String, StatObject>>(){}.getType()), null, null, null, this.server);
                case 2:
                    return new JsonHandler(null, null, gson.fromJson(reader, new TypeToken<Map<String, RoleRequirementStatsObject>>(){}.getType()), null, null, this.server);
                case 3:
                    return new JsonHandler(null,  null, null,  gson.fromJson(reader, new TypeToken<Map<String, StatRequirementObject>>(){}.getType()), null, this.server);
                case 4:
                    return new JsonHandler(null, null, null, null, gson.fromJson(reader, new TypeToken<Map<String, PlayerStatsObject>>(){}.getType()), this.server);
            }
        } catch (Exception E){E.printStackTrace();}

        // Reached after a caught exception, or when type is still -1 because no case matched.
        return null;
    }

    /**
     * temp is serialized only for PLAYERDATA. Every other type writes data held by Global, but a
     * non-null temp still forces that rewrite.
     */
    public void write(Global.JSONS type, @Nullable Map<String, PlayerStatsObject> temp){
        Path path = this.server.getWorldPath(LevelResource.ROOT);
        File folder = new File(path.toFile(), Global.folder);
        folder.mkdirs();

        File file = new File(folder, type.getDisplayValue());

        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (Exception E){
            }
        } else {
            // An existing file with content is kept unless temp is given. For example, a filled
            // roles file with temp null returns here, while an empty or newly created one is
            // overwritten.
            if (file.length() != 0 && temp == null)return;
        }

        // disableHtmlEscaping writes characters such as < and = literally instead of as unicode
        // escapes, and pretty printing indents the output.
        Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

        String json = null;

        switch (type){
            case POWER:
                json = gson.toJson(new Global().powerMappedToRoles);
                break;
            case ROLES:
                json = gson.toJson(Global.roles);
                break;
            case ROLEREQUIREMENTS:
                json = gson.toJson(global.roleRequirements);
                break;
            case STATREQUIREMENTS:
                json = gson.toJson(global.statRequirements);
                break;
            case PLAYERDATA:
                json = gson.toJson(temp);
        }

        // json stays null only when type matched no case, and then the file is left as it is.
        if (json == null) return;

        // FileWriter truncates the file and replaces its whole content.
        try (FileWriter writer = new FileWriter(file)){
            writer.write(json);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each getter returns the map that read filled, or null for every map it did not.
     */
    public Map<String, Map<String, PowerObject>> powers(){
        if (powers == null) {return null;}
        return powers;
    }

    public Map<String, StatObject> roles(){
        if (roles == null){return null;}
        return roles;
    }

    public Map<String, RoleRequirementStatsObject> roleRequirements(){
        if (roleRequirements == null) {return null;}
        return roleRequirements;
    }

    public Map<String, StatRequirementObject> statRequirements(){
        if (statRequirements == null) {return null;}
        return statRequirements;
    }

    public Map<String, PlayerStatsObject> playerStats(){
        if (playerStats == null) {return null;}
        return playerStats;
    }
}
