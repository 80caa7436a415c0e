/*
 * Declares an empty class with no fields, methods or behavior at all.
 */
package com.zaltebex.roles;

public class ArcherController {
}
