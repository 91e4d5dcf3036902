// Stand-in for the com.a.a ad helper library, which no registry serves: it never loads an ad.
package com.a.a;

/** One ad item of a loaded list. */
public class c {
}
