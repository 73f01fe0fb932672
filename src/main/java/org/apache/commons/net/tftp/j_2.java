/*
 * Declares an empty package-private interface that has no methods or constants.
 */
package org.apache.commons.net.tftp;

interface j_2
{	 
}
