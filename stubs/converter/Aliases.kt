// Stand-in name: the EasyHttp body-to-text converter under the other name the code uses (see StringConverter).
package converter

typealias StringBodyConverter = StringConverter
