package com.zaltebex.roles;

/**
 * Global.roles includes Human, but powerMappedToRoles has no Human entry.
 */
public class HumanController {
    
    //humans have no powers.
}
