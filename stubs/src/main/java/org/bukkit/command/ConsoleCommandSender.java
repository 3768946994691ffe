// Stand-in for the Bukkit 1.8 API (not the real one): the server's console, which may do anything.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
