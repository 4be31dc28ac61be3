/*
 * Creates a SendPackageCommand for each request, passing the given string as its path.
 */
package app.transfer;

public class PackageCommandFactory {

    public PackageCommand create(String packageType) {
        return new SendPackageCommand(packageType);
    }
}
