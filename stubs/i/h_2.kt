// Stand-in name: the EasyHttp body-to-text converter as the code names it here (see converter.StringConverter).
package i

typealias h_2 = converter.StringConverter
