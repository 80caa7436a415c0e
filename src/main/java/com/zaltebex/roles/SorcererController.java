/*
 * Declares an empty class body with no fields, constructors or methods.
 */
package com.zaltebex.roles;

public class SorcererController {

}
