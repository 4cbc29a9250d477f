/*
 * Three consecutive int codes, one to three, as interface constants.
 */
package app.constants;

public interface StatusCodes {
    int firstCode = 0x01;
    int secondCode = 0x02;
    int thirdCode = 0x03;
}
